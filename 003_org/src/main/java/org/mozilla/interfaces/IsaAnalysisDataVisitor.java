/*
 * Visitor over analysis data with one callback for trace data and one for profile data, so
 * implementers handle each kind separately.
 */
package org.mozilla.interfaces;

/**
 * Interface for visiting profilingdata/tracedata
 */
public interface IsaAnalysisDataVisitor
    extends nsISupports
{
    public final static String ISAANALYSISDATAVISITOR_IID =
        "{6b8e56ee-85ff-4e21-8519-0b60fe095659}";

    public void visitTraceData(IsaTraceData d);

    public void visitProfileData(IsaProfileData d);
}
