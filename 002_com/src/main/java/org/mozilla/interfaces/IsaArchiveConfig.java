/*
 * Declares an XPCOM-style interface that opens a named archive with a short mode argument, then
 * reads IsaArchivable items, all at once or by type string, or writes them one at a time.
 */
package org.mozilla.interfaces;

public interface IsaArchiveConfig extends nsISupports {

  public static final String ISAARCHIVECONFIG_IID =
    "{a18c5ab4-f488-469f-866a-fbff3c9f2a76}";

  /**
   * The two mode values are plain shorts, 1 and 2, passed as the mode argument of open.
   */
  public static final short READ_MODE = 1;

  public static final short WRITE_MODE = 2;

  public String getFilename();
  public void open(String filename, short mode);
  public void close();
  public IsaArchivableVector read();
  public IsaArchivableVector readByType(String type);
  public void write(IsaArchivable packet);
}
