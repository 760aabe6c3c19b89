package org.mozilla.interfaces;

/**
 * Output is written under the folder from setOutputFolder, using names from setBaseFileName.
 * finalizeProcessing ends this consumer's processing.
 */
public interface IsaTraceConsumerBin extends IsaTraceConsumer {

  public static final String ISATRACECONSUMERBIN_IID =
    "{48c24fbe-a726-4ed9-88fb-591b744c5884}";

  /**
   * Returns the location of the output folder
   */
  public String getOutputFolder();

  /**
   * Returns the location of the config file
   */
  public String getConfigFile();

  /**
   * Sets the name of the output folder
   */
  public void setOutputFolder(String folderName);

  /**
   * Sets the base name of the log files
   */
  public void setBaseFileName(String fileName);

  /**
   * Sets the name of the target
   */
  public void setTargetName(String targetName);

  /**
   * Finalizes the processing of the consumer
   */
  public void finalizeProcessing();
}
