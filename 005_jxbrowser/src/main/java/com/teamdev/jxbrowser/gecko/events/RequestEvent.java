package com.teamdev.jxbrowser.gecko.events;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

import java.util.concurrent.atomic.AtomicBoolean;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIWebProgress;

/**
 * This is the main Request event which is extended by many other events.
 */
public abstract class RequestEvent extends WebBrowserEvent {
  /**
   * Both references are held as given and exposed as plain Object by the getters.
   */
  private final nsIWebProgress progress;
  private final nsIRequest request;

  private static final long serialVersionUID = -8689675068231849634L;

  public RequestEvent(WebBrowser source, nsIWebProgress progress, nsIRequest request) {
    super(source);
    this.progress = progress;
    this.request = request;
  }

  /**
   * Returns true if content is currently being retrieved.
   * 
   * @return boolean loadingDoc
   */
  public boolean isLoadingDocument() {
    // The Runnable must write to a final holder, because a local boolean cannot be assigned from
    // inside it.
    final AtomicBoolean loadingDocument = new AtomicBoolean();

    Runnable runnable = new Runnable() {
      public void run() {
        loadingDocument.set(progress.getIsLoadingDocument());
      }
    };
    // The progress query runs on the Mozilla thread: it is run directly there, otherwise handed
    // over and waited for.
    if (!XPCOM.isMozillaThread()) {
      XPCOM.invokeAndWait(runnable);
    } else {
      runnable.run();
    }

    return loadingDocument.get();
  }

  /**
   * Returns true if this is normal load.
   * 
   * @return boolean
   */
  public boolean isLoadNormal() {
    // Each of these flag tests reads the load flags on the calling thread.
    // LOAD_NORMAL is no flag at all, so only a request without load flags is normal.
    return request.getLoadFlags() == nsIRequest.LOAD_NORMAL;
  }

  /**
   * Returns true if this is background load.
   * 
   * @return boolean
   */
  public boolean isLoadBackground() {
    return (request.getLoadFlags() & nsIRequest.LOAD_BACKGROUND) == nsIRequest.LOAD_BACKGROUND;
  }

  /**
   * Returns true if this load request should not populate the HTTP cache.
   * 
   * @return boolean isLoadNotInhibitCaching
   */
  public boolean isLoadInhibitCaching() {
    // Tests a single bit: flags 0x280 include 0x80 and give true, flags 0x200 give false.
    return (request.getLoadFlags() & 0x80L) == 0x80L;
  }

  /**
   * Returns true if this the load request should not be stored persistently in the cache.
   * 
   * @return boolean isLoadNotInhibitPersistenCaching
   */
  public boolean isLoadInhibitPersistenCaching() {
    // True only when bit 0x100 is set, e.g. flags 0x180 give true.
    return (request.getLoadFlags() & 0x100L) == 0x100L;
  }

  /**
   * Returns true if this is explicitly set the cache to bypass any existing cache entries.
   * 
   * @return boolean is Load byPass cache
   */
  public boolean isLoadByPassCache() {
    // True only when bit 0x200 is set, e.g. flags 0x300 give true.
    return (request.getLoadFlags() & 0x200L) == 0x200L;
  }

  /**
   * Returns true if the load is explicitly set to be served from the cache.
   * 
   * @return boolean is Load fromCache
   */
  public boolean isLoadFromCache() {
    return (request.getLoadFlags() & nsIRequest.LOAD_FROM_CACHE) == nsIRequest.LOAD_FROM_CACHE;
  }

  /**
   * Returns true if the request is currently in progress. This attribute will be true once
   * asyncOpen has been called, and false once onstartRequest method has been called or if asyncOpen
   * has not been called.
   * 
   * @return boolean
   */
  public boolean isRequestPending() {
    return request.isPending();
  }

  /**
   * Returns Request Url Name
   * 
   * @return String name
   */
  public String getRequestUrlName() {
    return request.getName();
  }

  /**
   * Returns the actual request
   */
  public Object getRequest() {
    return request;
  }

  /**
   * Returns web progress to retrieve progress information about document loads.
   * 
   * @return WebProgress
   */
  public Object getWebProgress() {
    return progress;
  }
}
