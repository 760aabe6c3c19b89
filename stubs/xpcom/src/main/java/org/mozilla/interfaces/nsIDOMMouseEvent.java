/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMMouseEvent (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMMouseEvent extends nsIDOMUIEvent {

  String NS_IDOMMOUSEEVENT_IID =
    "{ff751edc-8b02-aae7-0010-8301838a3123}";

  int getClientX();

  int getClientY();

  int getButton();

  boolean getShiftKey();

  boolean getCtrlKey();

  boolean getMetaKey();

  boolean getAltKey();

}
