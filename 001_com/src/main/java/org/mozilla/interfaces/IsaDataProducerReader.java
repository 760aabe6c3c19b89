/*
 * Declares a reader that yields its data producers as one vector.
 */
package org.mozilla.interfaces;

public interface IsaDataProducerReader extends nsISupports {

  public static final String ISADATAPRODUCERREADER_IID =
    "{6f25fba4-cdf0-4fbe-8428-5051607b5eb5}";

  public IsaDataProducerVector getDataProducers();

}
