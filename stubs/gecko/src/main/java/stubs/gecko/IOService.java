/*
 * Part of the Gecko engine stand-in: the IO service (@mozilla.org/network/io-service;1): parses
 * URIs and keeps the offline flag, telling observers of "network:offline-status-changed" when it
 * changes.
 */
package stubs.gecko;

import org.mozilla.interfaces.nsIIOService;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.xpcom.internal.Supports;

public class IOService extends Supports implements nsIIOService {

  private volatile boolean offline;

  public nsIURI newURI(String aSpec, String aOriginCharset, nsIURI aBaseURI) {
    return URI.create(aSpec, aBaseURI);
  }

  public boolean getOffline() {
    return offline;
  }

  public void setOffline(boolean aOffline) {
    if (offline == aOffline) {
      return;
    }
    offline = aOffline;
    Services.observers().notifyObservers(this, "network:offline-status-changed", aOffline ? "offline" : "online");
  }
}
