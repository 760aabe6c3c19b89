/*
 * Trace producer set up with an input folder and a base file name, which also reports a config
 * file name.
 */
package org.mozilla.interfaces;

public interface IsaTraceProducerStored extends IsaTraceProducer {

	public static final String ISATRACEPRODUCERSTORED_IID =
    "{3fae7f83-ac84-49b4-8fda-d48a3671a4b7}";

   String getInputFolder();

  String getConfigFile();

  void setInputFolder(String folderName);

  void setBaseFileName(String baseFileName);
}
