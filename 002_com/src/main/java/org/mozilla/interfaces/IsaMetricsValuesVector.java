/*
 * Declares an XPCOM-style vector of long metric values, read by int index alongside a size.
 */
package org.mozilla.interfaces;

public interface IsaMetricsValuesVector extends nsISupports {

  public static final String ISAMETRICSVALUESVECTOR_IID =
    "{f12d6dd2-038e-472d-bd5f-ce8bcabb48c1}";

  public long get(int index);
  public int size();
}
