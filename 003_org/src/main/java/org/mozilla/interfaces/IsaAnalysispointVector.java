/*
 * Collection of analysispoints, looked up either by position with a long index or by their UUID
 * string.
 */
package org.mozilla.interfaces;

/**
 * Vector of analysispoints.
 */
public interface IsaAnalysispointVector
    extends IsaBase
{
    public final static String ISAANALYSISPOINTVECTOR_IID =
        "{5410495c-21f8-11df-ade1-cb8d55d89593}";

    public IsaAnalysispoint getByIndex(long index);

    public IsaAnalysispoint getByUuid(String uuid);

    public long size();
}
