package com.teamdev.jxbrowser.events;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One browser's thread for delivering notifications to the application, in the order posted, off
 * the engine thread.
 */
public class BrowserEventsThread {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "BrowserEventsThread");
            thread.setDaemon(true);
            return thread;
        }
    });

    public void invokeLater(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Runs what is already posted, then stops; later invokeLater calls are refused.
     */
    public void dispose() {
        executor.shutdown();
    }
}
