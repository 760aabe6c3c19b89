/*
 * Wraps a non-null Runnable as an XPCOM nsIRunnable, catching any Throwable the task throws into
 * an atomic slot that callers can read from another thread and clear.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import java.util.concurrent.atomic.AtomicReference;

import org.mozilla.interfaces.nsIRunnable;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

public class MozillaCallback implements nsIRunnable {
    private final Runnable task;
    private AtomicReference<Throwable> error = new AtomicReference<Throwable>();

    public MozillaCallback(Runnable task) {
        if (task == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        this.task = task;
    }

    /**
     * A failing run overwrites the stored error, but a successful run leaves it alone, so an
     * earlier failure stays until clearError.
     */
    public void run() {
        try {
            task.run();
        } catch (Throwable e) {
            error.set(e);
        }
    }

    public Throwable getError() {
        return error.get();
    }

    public void clearError() {
        error.set(null);
    }

    public boolean hasError() {
        return error.get() != null;
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
