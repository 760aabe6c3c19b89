package org.mozilla.interfaces;

/**
 * A visitor that operates on archivable types.  It is used
 * to allow arbitrary operations to be performed on things
 * such as a IsaArchivableVector, which contains a list of
 * IsaArchivable types.
 */
public interface IsaArchivableVisitor
    extends nsISupports
{
    /**
     * Only data producers are dispatched; a new archivable kind needs a method here and in every
     * visitor.
     */
    public final static String ISAARCHIVABLEVISITOR_IID =
        "{eb8d712d-b2e0-4e84-99e3-1767c179a746}";

    /**
     * Operates on a IsaDataProducer.
     * @param d Archivable type to be operated on.
     */
    public void visitDataProducer(IsaDataProducer d);
}
