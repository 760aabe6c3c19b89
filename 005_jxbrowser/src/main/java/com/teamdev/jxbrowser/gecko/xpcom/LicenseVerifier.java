/*
 * Guards access to the singleton with a check: it looks up a factory class by reflection and calls
 * a static method on it. If the class or the method is missing, or the call throws, the result is
 * a RuntimeException, and getInstance runs this check again on every call.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class LicenseVerifier {
  private static final LicenseVerifier INSTANCE = new LicenseVerifier();

  /**
   * Filled on the first successful lookup so later checks only invoke it; verify is synchronized,
   * so one thread at a time fills it.
   */
  private Method method;

  private LicenseVerifier() {
  }

  public synchronized void verify() {
    try {
      if (method == null) {
        final Class<?> clazz = Class.forName("com.teamdev.jxbrowser.BrowserFactory");
        method = clazz.getMethod("getDefaultBrowserType");
      }
      method.invoke(null);
    }
    catch (ClassNotFoundException e) {
      throw new RuntimeException("No License found");
    }
    catch (NoSuchMethodException e) {
      throw new RuntimeException("No License found");
    }
    catch (InvocationTargetException e) {
      throw new RuntimeException("No License found");
    }
    catch (IllegalAccessException e) {
      throw new RuntimeException("No License found");
    }
  }

  public static LicenseVerifier getInstance() {
    INSTANCE.verify();
    return INSTANCE;
  }
}
