package org.mozilla.interfaces;

/**
 *  <p>
 * <b>THREAD SAFETY:</b>
 * Implementations of this interface are not required to be thread-safe.
 * </p>
 *
 * <p>
 * <b>NIL BEHAVIOR:</b>
 * Implementations of this interface are required to support nil behavior.
 * </p>
 * 
 * Any data which result from doing any kind of profiling and/or tracing
 */
public interface IsaAnalysisData
    extends nsISupports
{
    /**
     * No thread safety is required, but nil behaviour is; each subtype is dispatched through the
     * visitor.
     */
    public final static String ISAANALYSISDATA_IID = 
      "{b79bb9be-8c7a-4af8-834b-8a673414967a}";

    /**
     * accept visitor
    */
    public void accept(IsaAnalysisDataVisitor v);
}
