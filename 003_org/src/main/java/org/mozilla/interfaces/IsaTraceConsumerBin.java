/*
 * Trace consumer set up through setters for the output folder, base file name, target name and a
 * file-name-only flag, with finalizeProcessing as a separate closing call.
 */
package org.mozilla.interfaces;

public interface IsaTraceConsumerBin extends IsaTraceConsumer {

	public static final String ISATRACECONSUMERBIN_IID =
    "{48c24fbe-a726-4ed9-88fb-591b744c5884}";

   String getOutputFolder();

  String getConfigFile();

  void setOutputFolder(String folderName);

  void setBaseFileName(String baseFileName);

  void setTargetName(String targetName);

  void saveFileNameOnly(boolean saveFileNameOnly);

  void finalizeProcessing();
}
