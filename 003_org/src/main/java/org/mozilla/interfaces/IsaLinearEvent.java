/*
 * Marker program-trace event subtype that adds only its interface identifier constant.
 */
package org.mozilla.interfaces;

public interface IsaLinearEvent extends IsaProgramTraceEvent {
  final static String ISALINEAREVENT_IID =
    "{fe2561f8-ba90-44da-a803-de0f8681370e}";

}
