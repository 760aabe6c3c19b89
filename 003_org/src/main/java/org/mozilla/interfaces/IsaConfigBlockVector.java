package org.mozilla.interfaces;

/**
 * Vector of ConfigBlocks.
 */
public interface IsaConfigBlockVector
    extends nsISupports
{
    public final static String ISACONFIGBLOCKVECTOR_IID =
        "{6a8a31b0-573e-49e2-9f3f-4b74ffb603ea}";
    // {6a8a31b0-573e-49e2-9f3f-4b74ffb603ea}

    /**
     * Get ConfigBlock.
     *
     * @param aIndex Index of the ConfigBlock
     *
     * @return The Configblock
     */
    public IsaConfigBlock get(long aIndex);

    /**
     * Long index like IsaConfigAttributeVector; get takes an index below size().
     */
    public long size();

    public void accept(IsaConfigBlockVisitor cv);
}
