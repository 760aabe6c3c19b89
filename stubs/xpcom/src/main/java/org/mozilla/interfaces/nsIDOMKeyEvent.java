/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMKeyEvent (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMKeyEvent extends nsIDOMUIEvent {

  String NS_IDOMKEYEVENT_IID =
    "{028e0e6e-8b01-11d3-aae7-0010838a3123}";

  long getKeyCode();

  long getCharCode();

  boolean getShiftKey();

  boolean getCtrlKey();

  boolean getMetaKey();

  boolean getAltKey();

}
