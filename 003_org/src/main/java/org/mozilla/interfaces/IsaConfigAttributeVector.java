package org.mozilla.interfaces;

/**
 * Vector of ConfigAttributes.
 */
public interface IsaConfigAttributeVector
    extends nsISupports
{
    public final static String ISACONFIGATTRIBUTEVECTOR_IID =
        "{256de166-d44f-4f15-9241-c546c5cebe51}";
    // {256de166-d44f-4f15-9241-c546c5cebe51}

    /**
     * Returns the ConfigAttribute at the given index.
     * @param index
     */
    public IsaConfigAttribute get(long index);

    /**
     * Index and size are long; get takes an index below size().
     */
    public long size();

    public void accept(IsaConfigAttributeVisitor visitor);
}
