/*
 * Subtype of IsaProfileProducer with no methods of its own, only its identifier constant.
 */
package org.mozilla.interfaces;

public interface IsaProfileProducerFromTrace extends IsaProfileProducer {

	public static final String ISAPROFILEPRODUCERFROMTRACE_IID =
    "{fae1cb57-ccb6-4f0c-9362-420bc8fd9a99}";

}
