/*
 * Subtype of the data trace event for writes that declares only its interface ID.
 */
package org.mozilla.interfaces;

public interface IsaDataWriteEvent extends IsaDataTraceEvent {

  public static final String ISADATAWRITEEVENT_IID =
    "{46c3aa44-2c53-47ed-9342-ab406ff2d2b0}";
}
