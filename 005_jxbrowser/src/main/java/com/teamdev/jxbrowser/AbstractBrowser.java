package com.teamdev.jxbrowser;

import com.teamdev.jxbrowser.events.BrowserEventsThread;
import com.teamdev.jxbrowser.events.DisposeEvent;
import com.teamdev.jxbrowser.events.DisposeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the browsers: the events thread that delivers this browser's notifications, the dispose
 * listeners and waitReady.
 *
 * @param <T> the type of the engine peer behind the browser
 */
public abstract class AbstractBrowser<T> implements Browser {
    private static final long READY_POLL_MILLIS = 20;

    private final BrowserEventsThread eventsThread = new BrowserEventsThread();
    private final List<DisposeListener> disposeListeners = new CopyOnWriteArrayList<DisposeListener>();

    public abstract T getPeer();

    public abstract boolean isDisposed();

    public abstract void navigate(String url);

    public abstract void stop();

    /**
     * Stops the events thread once the events already posted to it have been delivered.
     */
    public void dispose() {
        eventsThread.dispose();
    }

    public void addDisposeListener(DisposeListener listener) {
        disposeListeners.add(listener);
    }

    public void removeDisposeListener(DisposeListener listener) {
        disposeListeners.remove(listener);
    }

    /**
     * Called on the disposing thread, since the events thread has stopped by then.
     */
    protected void notifyListeners(DisposeEvent e) {
        for (DisposeListener listener : disposeListeners) {
            listener.browserDisposed(e);
        }
    }

    protected BrowserEventsThread getEventsThread() {
        return eventsThread;
    }

    public void waitReady() {
        while (!isReady() && !isDisposed()) {
            try {
                Thread.sleep(READY_POLL_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
