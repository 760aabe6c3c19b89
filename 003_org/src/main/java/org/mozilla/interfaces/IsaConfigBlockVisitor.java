/*
 * Visitor with a single callback that receives config blocks, used by the accept methods of
 * IsaConfigBlock and IsaConfigBlockVector.
 */
package org.mozilla.interfaces;

public interface IsaConfigBlockVisitor
    extends nsISupports
{
    public final static String ISACONFIGBLOCKVISITOR_IID =
        "{86baed00-649f-4be5-ac91-260141feade9}";
    // {86baed00-649f-4be5-ac91-260141feade9}

    public void visitConfigBlock(IsaConfigBlock ca);
}
