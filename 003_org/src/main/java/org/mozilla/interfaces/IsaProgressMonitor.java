/*
 * Holds a task name and offers notify methods that match the IsaProgressListener callbacks, plus
 * attach and detach, which take such listeners.
 */
package org.mozilla.interfaces;

public interface IsaProgressMonitor extends nsISupports {

	public static final String ISAPROGRESSMONITOR_IID =
    "{34628596-6e1e-49c5-b28b-9b6e45565633}";

  public String getTask();
  public void setTask(String task);

  void notifyPercentage(float percent);

  void notifyCanceled();

  void notifyDone();

  void attach(IsaProgressListener listener);

  void detach(IsaProgressListener listener);

}
