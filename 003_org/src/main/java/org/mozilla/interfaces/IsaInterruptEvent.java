/*
 * Marker IsaCOFEvent subtype that adds only its interface identifier constant.
 */
package org.mozilla.interfaces;

public interface IsaInterruptEvent extends IsaCOFEvent {
  final static String ISAINTERRUPTEVENT_IID =
    "{b47acd27-73ac-4681-9dcc-cdd78b551869}";

}
