package com.teamdev.jxbrowser.gecko.download;

/**
 * One download that the engine offers to a DownloadHandler.
 */
public interface DownloadTransaction {

  /**
   * The file name the engine suggests for the content (from the URL or the server's headers).
   */
  String getSuggestedFileName();

  /**
   * The URL the content comes from.
   */
  String getSourceURL();
}
