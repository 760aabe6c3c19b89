/*
 * Plugin subtype with one method that takes and returns a boolean.
 */
package org.mozilla.interfaces;

public interface IsaGenericPlugin extends IsaPlugin {
  final static String ISAGENERICPLUGIN_IID =
    "{a328619b-9d91-4845-ac12-cdaa412f3447}";

  boolean invert(boolean value)
    ;

}
