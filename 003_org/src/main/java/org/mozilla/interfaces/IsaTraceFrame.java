/*
 * Trace frame with a long size; getData returns void, so its data and size come back only through
 * the array arguments.
 */
package org.mozilla.interfaces;

public interface IsaTraceFrame extends nsISupports {

	public static final String ISATRACEFRAME_IID =
    "{7c81832f-4358-46eb-a7f4-963cd681883f}";

   long getSize();

  void getData(byte[][] data,
                      long[] size);

}
