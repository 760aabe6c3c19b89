/*
 * Declares a trace consumer subtype, extending IsaTraceConsumer, set up through string setters for
 * output folder, base file name, target name and time unit, with a boolean save-name flag and a
 * finalize call.
 */
package org.mozilla.interfaces;

public interface IsaTraceConsumerBin extends IsaTraceConsumer {

  public static final String ISATRACECONSUMERBIN_IID =
    "{48c24fbe-a726-4ed9-88fb-591b744c5884}";

  public String getOutputFolder();
  public String getConfigFile();
  public void setOutputFolder(String folder);
  public void setBaseFileName(String filename);
  public void setTargetName(String targetName);
  public void setTimeUnit(String timeunit);
  public void saveFileNameOnly(boolean val);
  public void finalizeProcessing();
}
