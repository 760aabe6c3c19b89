/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsICacheDeviceInfo (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsICacheDeviceInfo extends nsISupports {

  String NS_ICACHEDEVICEINFO_IID =
    "{31d1c294-1dd2-11b2-be3a-c79230dca297}";

}
