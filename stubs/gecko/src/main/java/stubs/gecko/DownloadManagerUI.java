/*
 * Part of the Gecko engine stand-in: the downloads window service
 * (@mozilla.org/download-manager-ui;1). The window itself is a XUL window, which is not rebuilt:
 * showing it opens nothing.
 */
package stubs.gecko;

import org.mozilla.interfaces.nsIDownloadManagerUI;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.xpcom.internal.Supports;

public class DownloadManagerUI extends Supports implements nsIDownloadManagerUI {

  public void show(nsIInterfaceRequestor aWindowContext, long aID, short aReason) {
  }
}
