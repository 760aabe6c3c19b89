package com.teamdev.jxbrowser.events;

import java.util.EventListener;

/**
 * Told when a browser has been disposed.
 */
public interface DisposeListener extends EventListener {

    void browserDisposed(DisposeEvent event);
}
