/*
 * Trace consumer subtype that adds only its interface identifier.
 */
package org.mozilla.interfaces;

public interface IsaTraceConsumerDB extends IsaTraceConsumer {

	public static final String ISATRACECONSUMERDB_IID =
    "{49150106-ad06-4159-bfd9-7e7b7c6e01f0}";

}
