/*
 * Progress state for a task: task and subtask descriptions, plus minimum, maximum and current
 * values alongside a readable progress ratio. It also carries a finished flag and a result set
 * through done, and a canceled notification.
 */
package org.mozilla.interfaces;

public interface IcwProgressMonitor extends nsISupports {
    String ICWPROGRESSMONITOR_IID = "{cbef39d6-2abe-428d-ad21-7c99da342afb}";

    String getTaskDescription();

    void setTaskDescription(String taskDescription);

    String getSubTaskDescription();

    void setSubTaskDescription(String subTaskDescription);

    int getProgressMinimum();

    void setProgressMinimum(int progressMinimum);

    int getProgressMaximum();

    void setProgressMaximum(int progressMaximum);

    int getCurrentValue();

    void setCurrentValue(int currentValue);

    double getProgressRatio();

    boolean getIsFinished();

    IcwError getResult();

    void canceled();

    void done(IcwError result);

}
