/*
 * Base plugin type built on IsaBase, with a UUID string and a settable name.
 */
package org.mozilla.interfaces;

public interface IsaPlugin extends IsaBase {
  final static String ISAPLUGIN_IID =
    "{e8a6e2be-b1cd-4f82-922a-d369adb245ab}";

  String getUUID()
    ;

  String getName()
    ;

  void setName(String val)
    ;

}
