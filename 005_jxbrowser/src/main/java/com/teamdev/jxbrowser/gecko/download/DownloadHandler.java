package com.teamdev.jxbrowser.gecko.download;

/**
 * Decides on the downloads of a browser: whether to take a file, where to save it, and hears
 * when it is done. Without a handler the user chooses the file.
 */
public interface DownloadHandler {

  boolean allowDownloadTransaction(DownloadTransaction transaction);

  String getDownloadsDirPath(DownloadTransaction transaction);

  String getDestinationFileName(DownloadTransaction transaction);

  void downloadFinished(DownloadTransaction transaction);
}
