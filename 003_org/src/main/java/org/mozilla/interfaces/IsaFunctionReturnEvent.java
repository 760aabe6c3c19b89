/*
 * Marker IsaCOFEvent subtype that adds only its interface identifier constant.
 */
package org.mozilla.interfaces;

public interface IsaFunctionReturnEvent extends IsaCOFEvent {
  final static String ISAFUNCTIONRETURNEVENT_IID =
    "{dfcfce98-78bd-464f-afb7-33e67413edaa}";

}
