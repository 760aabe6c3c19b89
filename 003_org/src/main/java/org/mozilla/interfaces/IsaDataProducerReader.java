/*
 * Looks up data producers in three ways: all of them, those of one target type, or a single
 * producer by type and name.
 */
package org.mozilla.interfaces;

public interface IsaDataProducerReader extends nsISupports {

  public static final String ISADATAPRODUCERREADER_IID =
    "{6f25fba4-cdf0-4fbe-8428-5051607b5eb5}";

  public IsaDataProducerVector getDataProducers();

  public IsaDataProducerVector getDataProducersByTargetType(String type);

  public IsaDataProducer getDataProducerByName(String type, String name);
}
