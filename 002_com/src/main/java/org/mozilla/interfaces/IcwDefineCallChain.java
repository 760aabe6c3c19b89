/*
 * Builds a call chain frame by frame: addLine returns a frame value that setContent and
 * removeFrame take, and clearAllFrames empties the chain.
 */
package org.mozilla.interfaces;

public interface IcwDefineCallChain extends nsISupports {
    String ICWDEFINECALLCHAIN_IID = "{0136b217-11bf-4983-b6d0-e388a6a75235}";

    long addLine(String file, String functionName, long lineNumber, long columnIndex);

    void setContent(long frame, String content);

    void removeFrame(long frame);

    void clearAllFrames();

}
