/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIChannel (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIChannel extends nsIRequest {

  String NS_ICHANNEL_IID =
    "{c63a055a-a676-4e71-bf3c-6cfa11082018}";

  nsIURI getURI();

  nsIInterfaceRequestor getNotificationCallbacks();

}
