/*
 * The Windows engine thread cannot run here: its engine code is native to Windows. It keeps the shape
 * its callers use; PlatformContext keeps it off other systems.
 */
package com.teamdev.jxbrowser.gecko.xpcom.impl.windows;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOMThread;

import org.mozilla.xpcom.IAppFileLocProvider;

public class WindowsXPCOMThread implements XPCOMThread {

  public WindowsXPCOMThread(IAppFileLocProvider fileLocProvider, String browserType) {
    this("Windows");
  }

  protected WindowsXPCOMThread(String system) {
    throw new UnsupportedOperationException("The " + system + " engine thread is not available here.");
  }

  public boolean isMozillaThread() {
    return false;
  }

  public void lock() {
  }

  public void unlock() {
  }

  public boolean isAlive() {
    return false;
  }

  public void terminate() {
  }

  public String getName() {
    return null;
  }

  public void invokeAndWait(Runnable runnable) {
    throw new UnsupportedOperationException();
  }

  public void invokeLater(Runnable runnable) {
    throw new UnsupportedOperationException();
  }

  public void invokeAtAWTAndWait(Runnable runnable) {
    throw new UnsupportedOperationException();
  }
}
