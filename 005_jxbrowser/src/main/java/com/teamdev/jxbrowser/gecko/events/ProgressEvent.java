package com.teamdev.jxbrowser.gecko.events;

import com.teamdev.jxbrowser.gecko.WebBrowser;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIWebProgress;

/**
 * Encapsulates progress information about a loading document.
 */
public class ProgressEvent extends RequestEvent {
  /**
   * Self values cover this request, total values cover all requests in the load.
   */
  private final long curSelfProgress;
  private final long maxSelfProgress;
  private final long curTotalProgress;
  private final long maxTotalProgress;

  private static final long serialVersionUID = -6731799997635682551L;

  public ProgressEvent(WebBrowser source, nsIWebProgress webProgress, nsIRequest request,
      long curSelfProgress, long maxSelfProgress, long curTotalProgress, long maxTotalProgress) {
    super(source, webProgress, request);
    this.curSelfProgress = curSelfProgress;
    this.maxSelfProgress = maxSelfProgress;
    this.curTotalProgress = curTotalProgress;
    this.maxTotalProgress = maxTotalProgress;
  }

  /**
   * Returns the currently loaded bytes of the associated request object
   * 
   * @return current request loaded bytes
   */
  public long getCurSelfProgress() {
    return curSelfProgress;
  }

  /**
   * Returns the total size of current request i.e. total bytes retrieved from all requests till now
   * 
   * @return current total bytes loaded
   */
  public long getCurTotalProgress() {
    return curTotalProgress;
  }

  /**
   * Returns the total size of the current request being loaded i.e. if the request is cached then
   * it is set to -1
   * 
   * @return size of request or -1 (probably returned from the cache or unknown)
   */
  public long getMaxSelfProgress() {
    // May be -1 when the size is unknown, so guard before dividing: cur 512 of max 2048 is 25%.
    return maxSelfProgress;
  }

  /**
   * Returns the total size of all requests being loaded.
   * 
   * @return size of total requests
   */
  public long getMaxTotalProgress() {
    // Can be zero or unknown early in a load; check it before computing a total percentage.
    return maxTotalProgress;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Values are printed in the order max total, cur total, max self, cur self.
    builder.append(super.toString());
    builder.append("\n[\n");
    builder.append("MaxTotalProgress=");
    builder.append(maxTotalProgress);
    builder.append(",\n");

    builder.append(" CurTotalProgress=");
    builder.append(curTotalProgress);
    builder.append(",\n");

    builder.append(" MaxSelfProgress=");
    builder.append(maxSelfProgress);
    builder.append(",\n");

    builder.append(" CurSelfProgress=");
    builder.append(curSelfProgress);
    builder.append(",\n");
    builder.append("\n]");

    return builder.toString();
  }
}
