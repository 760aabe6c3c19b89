/*
 * The macOS engine thread cannot run here: its engine code is native to macOS. It keeps the shape
 * its callers use; PlatformContext keeps it off other systems.
 */
package com.teamdev.jxbrowser.gecko.xpcom.impl.b;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOMThread;

import org.mozilla.xpcom.IAppFileLocProvider;

public class d implements XPCOMThread {

  public d(IAppFileLocProvider fileLocProvider, String browserType) {
    throw new UnsupportedOperationException("The macOS engine thread is not available here.");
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
