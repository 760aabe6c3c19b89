/*
 * Read access to a call chain: getNumEntries counts the frames, and each getter returns one field
 * of the frame at a given index.
 */
package org.mozilla.interfaces;

public interface IcwCallChain extends nsISupports {
    String ICWCALLCHAIN_IID = "{c89c6d00-5f00-4837-b371-a092bdc6e569}";

    String getFile(long frame);

    String getFunctionName(long frame);

    long getLineNumber(long frame);

    long getColumnIndex(long frame);

    String getContent(long frame);

    String getFrameDescription(long frame);

    long getNumEntries();

}
