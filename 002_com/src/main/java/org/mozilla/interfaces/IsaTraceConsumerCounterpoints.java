/*
 * Declares a trace consumer subtype that adds nothing beyond its interface id constant.
 */
package org.mozilla.interfaces;

public interface IsaTraceConsumerCounterpoints extends IsaTraceConsumer {

  public static final String ISATRACECONSUMERCOUNTERPOINTS_IID =
    "{b43a14be-7dbc-4c25-9ce0-00018aa36f86}";

}
