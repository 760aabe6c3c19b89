/*
 * Subtype of the data trace event for reads that declares only its interface ID.
 */
package org.mozilla.interfaces;

public interface IsaDataReadEvent extends IsaDataTraceEvent {

  public static final String ISADATAREADEVENT_IID =
    "{6f1f8232-9342-4537-a68a-08f907c07f3f}";
}
