/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWebProgressListener (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWebProgressListener extends nsISupports {

  String NS_IWEBPROGRESSLISTENER_IID =
    "{570f39d1-efd0-11d3-b093-00a024ffc08c}";

  long STATE_START = 1L;
  long STATE_REDIRECTING = 2L;
  long STATE_TRANSFERRING = 4L;
  long STATE_NEGOTIATING = 8L;
  long STATE_STOP = 16L;
  long STATE_IS_REQUEST = 65536L;
  long STATE_IS_DOCUMENT = 131072L;
  long STATE_IS_NETWORK = 262144L;
  long STATE_IS_WINDOW = 524288L;
  long STATE_RESTORING = 16777216L;
  long STATE_IS_INSECURE = 4L;
  long STATE_IS_BROKEN = 1L;
  /**
   * The security flags stop here; the real interface also defines the STATE_SECURE_HIGH,
   * STATE_SECURE_MED and STATE_SECURE_LOW strength flags.
   */
  long STATE_IS_SECURE = 2L;

  void onStateChange(nsIWebProgress aWebProgress, nsIRequest aRequest, long aStateFlags, long aStatus);

  void onProgressChange(nsIWebProgress aWebProgress, nsIRequest aRequest, int aCurSelfProgress, int aMaxSelfProgress, int aCurTotalProgress, int aMaxTotalProgress);

  void onLocationChange(nsIWebProgress aWebProgress, nsIRequest aRequest, nsIURI aLocation);

  void onStatusChange(nsIWebProgress aWebProgress, nsIRequest aRequest, long aStatus, String aMessage);

  void onSecurityChange(nsIWebProgress aWebProgress, nsIRequest aRequest, long aState);

}
