/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWebProgressListener2 (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWebProgressListener2 extends nsIWebProgressListener {

  String NS_IWEBPROGRESSLISTENER2_IID =
    "{3f24610d-1e1f-4151-9d2e-239884742324}";

  void onProgressChange64(nsIWebProgress aWebProgress, nsIRequest aRequest, long aCurSelfProgress, long aMaxSelfProgress, long aCurTotalProgress, long aMaxTotalProgress);

}
