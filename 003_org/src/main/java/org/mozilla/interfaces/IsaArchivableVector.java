package org.mozilla.interfaces;

/**
 * A vector of IsaArchivable types.  
 */
public interface IsaArchivableVector
    extends nsISupports
{
    /**
     * Index and size are int here, unlike the long-indexed config vectors.
     */
    public final static String ISAARCHIVABLEVECTOR_IID =
        "{488adadc-3823-4777-9ad6-0f8f1f2dc243}";

    /**
     * Get a pointer to the archivable at the specified index.
     * @param i Index of archivable.
     * @return Pointer to archivable at index i.
     */
    public IsaArchivable get(int i);

    /**
     * Returns the number of archivables in this collection.
     * @return number of archivable types.
     */
    public int size();

    /**
     * Method that can be called on this to visit all contained
     * elements using the passed visitor.  This can be used to
     * iterate over this list with arbitrary contained type
     * operations.
     * @param v visitor that will operate on contained types.
     */
    public void accept(IsaArchivableVisitor v);
}
