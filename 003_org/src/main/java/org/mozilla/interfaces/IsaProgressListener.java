/*
 * Callback interface for progress updates: task name changes, float percentage updates, and cancel
 * and done notices.
 */
package org.mozilla.interfaces;

public interface IsaProgressListener extends nsISupports {

	public static final String ISAPROGRESSLISTENER_IID =
    "{3945f056-843c-4715-a58e-1272f172d87f}";

  void onTaskChange(String taskName);

  void onPercentChange(float donePercentage);

  void onCanceled();

  void onDone();

}
