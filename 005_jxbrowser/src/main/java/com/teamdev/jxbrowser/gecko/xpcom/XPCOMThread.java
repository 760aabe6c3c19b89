/*
 * Contract for the thread that owns Mozilla: it runs work on that thread or on AWT, waiting or
 * not, and can be locked.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

public interface XPCOMThread {

  boolean isMozillaThread();

  void lock();

  void unlock();

  boolean isAlive();

  void terminate();

  String getName();

  void invokeAndWait(Runnable runnable);

  void invokeLater(Runnable runnable);

  void invokeAtAWTAndWait(Runnable runnable);
}
