/*
 * Trace event that carries a vector of data values and the IsaAddress they belong to.
 */
package org.mozilla.interfaces;

public interface IsaDataTraceEvent extends IsaTraceEvent {

  public static final String ISADATATRACEEVENT_IID =
    "{f3f152e3-e83e-4990-b300-aca8b1119e67}";

  public IsaEventDataVector getValue();

  public IsaAddress getAddress();
}
