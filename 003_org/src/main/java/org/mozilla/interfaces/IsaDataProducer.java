/*
 * Plugin that feeds attached IsaDataConsumer objects and runs four data operations. canConnect
 * tests a consumer, and attach, detach and isAttached work either on the object or, through the
 * ByUUID variants, on a UUID string. Collect, refresh, process and save each take an
 * IsaProgressMonitor and each has a matching waitOn and cancel method; saveData also takes a file
 * name. accept dispatches to an IsaDataProducerVisitor.
 */
package org.mozilla.interfaces;

public interface IsaDataProducer extends IsaPlugin {

  public static final String ISADATAPRODUCER_IID =
    "{3a48a1ea-e99b-4810-bdfb-aa3342cd0ddd}";

  public boolean canConnect(IsaDataConsumer othDcon);

  public void attach(IsaDataConsumer newDcon);

  public void detach(IsaDataConsumer delDcon);

  public boolean isAttached(IsaDataConsumer dcon);

  public boolean isAttachedByUUID(String uuid);

  public IsaDataConsumerVector getAllAttached();

  public void detachByUUID(String uuid);

  public void collectData(IsaProgressMonitor monitor);

  public void waitOnCollection();

  public void cancelCollection();

  public void refreshData(IsaProgressMonitor monitor);

  public void waitOnRefresh();

  public void cancelRefresh();

  public void processData(IsaProgressMonitor monitor);

  public void waitOnProcessing();

  public void cancelProcessing();

  public void saveData(String fname, IsaProgressMonitor monitor);

  public void waitOnSave();

  public void cancelSave();

  public void accept(IsaDataProducerVisitor visitor);
}
