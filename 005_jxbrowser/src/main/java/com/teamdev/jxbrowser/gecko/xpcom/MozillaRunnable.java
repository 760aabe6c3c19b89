/*
 * Reusable nsIRunnable holder: setTask installs a task, and run executes it and keeps any
 * Exception for hasError and getError.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import org.mozilla.interfaces.nsIRunnable;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

public class MozillaRunnable implements nsIRunnable {

    private Runnable task;
    private Exception error;

    public MozillaRunnable() {
    }

    public void setTask(Runnable runnable) {
        this.task = runnable;
    }

    public void run() {
        // Each run clears the last error first, so it reflects only the latest run; if no task is
        // set, the resulting NullPointerException is stored like any other.
        error = null;
        try {
            task.run();
        } catch (Exception ex) {
            error = ex;
        }
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }

    public boolean hasError() {
        return error != null;
    }

    public Exception getError() {
        return error;
    }

    public void clearError() {
        error = null;
    }
}
