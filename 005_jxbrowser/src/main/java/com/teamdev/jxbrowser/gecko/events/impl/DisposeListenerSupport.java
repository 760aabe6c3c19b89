/*
 * Holds a browser's dispose listeners and tells each of them when the browser is disposed.
 */
package com.teamdev.jxbrowser.gecko.events.impl;

import com.teamdev.jxbrowser.gecko.events.DisposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The dispose listeners of a browser. dispose() tells each of them once and forgets them.
 */
public class DisposeListenerSupport {

  private final List<DisposeListener> listeners = new CopyOnWriteArrayList<DisposeListener>();

  public void addDisposeListener(DisposeListener listener) {
    listeners.add(listener);
  }

  public void removeDisposeListener(DisposeListener listener) {
    listeners.remove(listener);
  }

  public List<DisposeListener> getDisposeListeners() {
    return new ArrayList<DisposeListener>(listeners);
  }

  public void dispose() {
    // The list is copied before it is cleared, so each listener registered before this call is
    // told exactly once, and a listener added during notification, or a second dispose() made
    // then, is not told by this call.
    List<DisposeListener> disposed = getDisposeListeners();
    listeners.clear();
    for (DisposeListener listener : disposed) {
      listener.disposed();
    }
  }
}
