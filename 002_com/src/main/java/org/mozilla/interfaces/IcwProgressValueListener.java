/*
 * Receives progress updates: task and subtask names as strings, and progress as a double ratio.
 */
package org.mozilla.interfaces;

public interface IcwProgressValueListener extends nsISupports {
    String ICWPROGRESSVALUELISTENER_IID = "{f5dfa706-06f0-48a9-84f2-a628f4c97b17}";

    void taskName(String taskName);

    void subTaskName(String subTaskName);

    void reportProgress(double progressRatio);

}
