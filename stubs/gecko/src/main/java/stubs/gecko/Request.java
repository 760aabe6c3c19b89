/*
 * Part of the Gecko engine stand-in: the document request (channel) of a load. Its notification
 * callbacks are the loading browser, and it belongs to the browser's load group.
 */
package stubs.gecko;

import org.mozilla.interfaces.nsIChannel;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsILoadGroup;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.xpcom.internal.Supports;

public class Request extends Supports implements nsIChannel {

  private final URI uri;
  private final nsIInterfaceRequestor callbacks;
  private final nsILoadGroup loadGroup;
  volatile boolean pending = true;

  Request(URI uri, nsIInterfaceRequestor callbacks, nsILoadGroup loadGroup) {
    this.uri = uri;
    this.callbacks = callbacks;
    this.loadGroup = loadGroup;
  }

  URI uri() {
    return uri;
  }

  public String getName() {
    return uri.getSpec();
  }

  public boolean isPending() {
    return pending;
  }

  public long getLoadFlags() {
    return LOAD_NORMAL;
  }

  public nsILoadGroup getLoadGroup() {
    return loadGroup;
  }

  public nsIURI getURI() {
    return uri;
  }

  public nsIInterfaceRequestor getNotificationCallbacks() {
    return callbacks;
  }
}
