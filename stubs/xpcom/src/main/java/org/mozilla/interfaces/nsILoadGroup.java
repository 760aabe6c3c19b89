/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsILoadGroup (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsILoadGroup extends nsIRequest {

  String NS_ILOADGROUP_IID =
    "{3de0a31c-feaf-400f-9f1e-4ef71f8b20cc}";

  nsIInterfaceRequestor getNotificationCallbacks();

}
