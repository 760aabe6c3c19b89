/*
 * Declares an XPCOM-style interface that lists short group ids and returns a vector of metric
 * values for a given short id.
 */
package org.mozilla.interfaces;

public interface IsaMetricsInfo extends nsISupports {

  public static final String ISAMETRICSINFO_IID =
    "{58657c47-fee5-44c4-a9e3-839a58b8e6c7}";

  public IsaMetricsGroupIdVector getMetricsGroupsIds();
  public IsaMetricsValuesVector getMetricsForGroup(short groupId);
}
