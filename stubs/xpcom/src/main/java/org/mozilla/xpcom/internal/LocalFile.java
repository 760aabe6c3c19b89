/*
 * Part of the XPCOM runtime stand-in: an nsILocalFile over a java.io.File.
 */
package org.mozilla.xpcom.internal;

import java.io.File;

import org.mozilla.interfaces.nsILocalFile;

public class LocalFile extends Supports implements nsILocalFile {

  private final File file;

  public LocalFile(File file) {
    this.file = file;
  }

  public String getPath() {
    return file.getPath();
  }
}
