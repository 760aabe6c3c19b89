/*
 * Static front for the single engine thread that runs Mozilla work. initialize builds the one
 * instance, which adjusts the security setup and creates the platform thread. The invoke, lock and
 * name methods forward to that thread, and shutDown terminates it and clears the instance. Every
 * forwarding method needs a prior initialize, because each one dereferences the instance.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.mozilla.xpcom.IAppFileLocProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XPCOM {

  private final static Logger logger = LoggerFactory.getLogger(XPCOM.class);

  private static XPCOM instance;
  private final XPCOMThread thread;

  public static void initialize() {
    initialize(null);
  }

  /**
   * A later call is ignored while an instance exists, so a different provider passed afterwards
   * has no effect.
   */
  public static void initialize(IAppFileLocProvider appFileLocProvider) {
    if (instance == null) {
      instance = new XPCOM(appFileLocProvider);
    }
  }

  public static synchronized boolean isInitialized() {
    // Also false once the thread has died, even if the instance is still held.
    return instance != null && instance.getThread().isAlive();
  }

  public static void invokeAndWait(Runnable runnable) {
    instance.getThread().invokeAndWait(runnable);
  }

  public static void invokeLater(Runnable runnable) {
    instance.getThread().invokeLater(runnable);
  }

  public static void invokeAtAWTAndWait(Runnable runnable) {
    instance.getThread().invokeAtAWTAndWait(runnable);
  }

  public static boolean isMozillaThread() {
    return instance.getThread().isMozillaThread();
  }

  public static String getMozillaThreadName() {
    return instance.getThread().getName();
  }

  /**
   * After this, the forwarding methods fail until initialize runs again.
   */
  public static synchronized void shutDown() {
    instance.getThread().terminate();
    instance = null;
  }

  public static void lock() {
    instance.getThread().lock();
  }

  public static void unlock() {
    instance.getThread().unlock();
  }

  private XPCOM(IAppFileLocProvider appFileLocProvider) {
    // Under Web Start or an applet host the security manager is removed. Otherwise applet support
    // is turned on through the property that MozillaToolkit reads.
    if (isJavaWebStart()) {
      logger.debug("JxBrowser engine gecko initialize from Java Web Start");
      System.setSecurityManager(null);
    } else if (isAppletSecurityManager()) {
      logger.debug("JxBrowser engine gecko initialize in applet");
      System.setSecurityManager(null);
    } else {
      System.setProperty("jxbrowser.run.applets", "true");
    }
    thread = new XPCOMThreadFactory().createThread(appFileLocProvider);
  }

  private XPCOMThread getThread() {
    return thread;
  }

  /**
   * Web Start is detected when the JNLP service manager returns a basic service; any reflection
   * failure counts as not Web Start.
   */
  private boolean isJavaWebStart() {
    try {
      final Class<?> serviceManagerClass = Class.forName("javax.jnlp.ServiceManager");
      if (serviceManagerClass != null) {
        final Method lookupMethod = serviceManagerClass.getMethod("lookup", String.class);
        if (lookupMethod != null) {
          final Object loader = lookupMethod.invoke(null, "javax.jnlp.BasicService");
          if (loader != null) {
            return true;
          }
        }
      }
    } catch (final ClassNotFoundException e) {
    } catch (final NoSuchMethodException e) {
    } catch (final IllegalAccessException e) {
    } catch (final InvocationTargetException e) {
    }
    return false;
  }

  /**
   * Compares the installed security manager's class name with the two applet plugin managers.
   */
  private boolean isAppletSecurityManager() {
    final SecurityManager securityManager = System.getSecurityManager();
    if (securityManager == null) {
      return false;
    }
    final String name = securityManager.getClass().getName();
    logger.debug("SecurityManager = " + name);
    if (("sun.plugin2.applet.Applet2SecurityManager".equals(name))
        || ("sun.plugin.security.ActivatorSecurityManager".equals(name))) {
      return true;
    }
    return false;
  }

}
