package org.mozilla.interfaces;

/**
 * An object which can be written to and read from an archive.
 */
public interface IsaArchivable
    extends nsISupports
{
    /**
     * Archivables are reached through a visitor rather than by type tests.
     */
    public final static String ISAARCHIVABLE_IID =
        "{528d0519-af96-4d18-900e-a8334636e6e6}";

    /**
     * accept visitor of this.
     */
    public void accept(IsaArchivableVisitor v);
}
