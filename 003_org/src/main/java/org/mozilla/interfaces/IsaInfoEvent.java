/*
 * Trace event subtype that carries a single info string.
 */
package org.mozilla.interfaces;

public interface IsaInfoEvent extends IsaTraceEvent {
  final static String ISAINFOEVENT_IID =
    "{86482a10-a3c6-497a-8833-5393d2b7d488}";

  String getInfo()
    ;

}
