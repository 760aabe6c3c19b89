/*
 * Indexed list of data producers with get and size, whose accept takes an IsaDataProducerVisitor.
 */
package org.mozilla.interfaces;

public interface IsaDataProducerVector extends nsISupports {

  public static final String ISADATAPRODUCERVECTOR_IID =
    "{dcb65907-c8ce-4081-b179-79d2c09781e5}";

  public IsaDataProducer get(long index);

  public long size();

  public void accept(IsaDataProducerVisitor visitor);
}
