/*
 * Indexed list of data consumers with get and size, whose accept takes an IsaDataConsumerVisitor
 * for the whole list.
 */
package org.mozilla.interfaces;

public interface IsaDataConsumerVector extends nsISupports {

  public static final String ISADATACONSUMERVECTOR_IID =
    "{253b6296-6923-4cf5-9d53-e69433ae9680}";

  public IsaDataConsumer get(long index);

  public long size();

  public void accept(IsaDataConsumerVisitor dataConsumerVisitor);
}
