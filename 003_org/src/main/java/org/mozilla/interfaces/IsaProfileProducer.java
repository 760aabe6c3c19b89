/*
 * Data-producer subtype for profiles that adds only its interface identifier constant.
 */
package org.mozilla.interfaces;

public interface IsaProfileProducer extends IsaDataProducer {

	public static final String ISAPROFILEPRODUCER_IID =
    "{6fb876ed-ad19-4bfd-b049-a39a4b1bfb1f}";

}
