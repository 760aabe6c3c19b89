/*
 * Gives the frame size and frame count, then fetches the frames between a start and an end frame
 * ID, either into raw long arrays or as an IsaTraceFrameVector.
 */
package org.mozilla.interfaces;

public interface IsaTraceFrameAccessor extends nsISupports {

	public static final String ISATRACEFRAMEACCESSOR_IID =
    "{318c220a-713b-4685-b391-76528124b0cf}";

   long getFrameSize();

   long getFrameCount();

  void getTraceFrames(long startFrameId,
                             long endFrameId,
                             long[][] data,
                             long[] size);

  IsaTraceFrameVector getTraceFramesVector(long startFrameId,
                                                    long endFrameId);

}
