/*
 * Plugin linked to one IsaDataProducer: canConnect tests a producer, setDataProducer and
 * getDataProducer set and read it, and accept dispatches to an IsaDataConsumerVisitor.
 */
package org.mozilla.interfaces;

public interface IsaDataConsumer extends IsaPlugin {

  public static final String ISADATACONSUMER_IID =
    "{83b595d8-5c9a-47a1-92a0-95aea60cc429}";

  public boolean canConnect(IsaDataProducer dataProducer);

  public boolean isAttached();

  public void setDataProducer(IsaDataProducer dataProducer);

  public IsaDataProducer getDataProducer();

  public void accept(IsaDataConsumerVisitor dataConsumerVisitor);
}
