package org.mozilla.interfaces;

public interface IsaArchiveConfig
    extends nsISupports
{
    public final static String ISAARCHIVECONFIG_IID = "{a18c5ab4-f488-469f-866a-fbff3c9f2a76}";

    /**
     * Modes for open as short values; read requires the archive opened with READ_MODE.
     */
    public static final short READ_MODE = 1;

    public static final short WRITE_MODE = 2;

    public String getFilename();

    public void open(String filename, short mode);

    public void close();

    /**
     * Returns all of the data written to the currently open archive file.
     *
     * @pre open must be called with mode of READ.
     * @return All of the data contained within the currently opened archive file.
     */
    public IsaArchivableVector read();

    public void write(IsaArchivable data);
}
