/*
 * Collection of analysis data indexed and sized with long values, which also accepts an analysis
 * data visitor.
 */
package org.mozilla.interfaces;

public interface IsaAnalysisDataVector
    extends nsISupports
{
    public static final String ISAANALYSISDATAVECTOR_IID =
        "{a94ef607-b446-4c47-b6ba-b484f982250c}";

    public IsaAnalysisData get(long anIndex);

    public long size();

    public void accept(IsaAnalysisDataVisitor aVisitor);
}
