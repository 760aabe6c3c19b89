/*
 * Frame list read by long index through getFrame, with getNumFrames as its length.
 */
package org.mozilla.interfaces;

public interface IsaTraceFrameVector extends nsISupports {

	public static final String ISATRACEFRAMEVECTOR_IID =
    "{26e2ae68-fb16-4e89-aafb-5436dbf7ba69}";

  long getNumFrames();

  IsaTraceFrame getFrame(long i);

}
