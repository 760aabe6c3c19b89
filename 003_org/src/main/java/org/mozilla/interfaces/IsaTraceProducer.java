/*
 * Data producer that also reports an accessor UUID as a string.
 */
package org.mozilla.interfaces;

public interface IsaTraceProducer extends IsaDataProducer {

	public static final String ISATRACEPRODUCER_IID =
    "{39966160-3ac5-4019-a722-57367be41414}";

   String getAccessorUUID();

}
