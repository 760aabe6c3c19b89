/*
 * Wraps XPCOM objects in proxies that forward their calls to Mozilla's main thread, so that code
 * on other threads can use them. The singleton creates the proxy object manager and fetches the
 * thread manager once. proxyForObject and proxyForService then request a proxy bound to the main
 * thread, using the IID derived from the Java interface class. createComponentProxy creates a
 * component through a proxied component manager and proxies the result too. Construction needs
 * Mozilla already initialized, because it calls the component and service managers.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import org.mozilla.interfaces.nsIComponentManager;
import org.mozilla.interfaces.nsIProxyObjectManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIThread;
import org.mozilla.interfaces.nsIThreadManager;
import org.mozilla.xpcom.Mozilla;

public final class ProxyObjectManager {
  private final nsIThreadManager threadManager;
  private final nsIProxyObjectManager proxyManager;
  private static ProxyObjectManager instance;

  /**
   * Lazy creation without locking; the first call must come after Mozilla is initialized.
   */
  public static ProxyObjectManager getInstance() {
    if (instance == null) {
      instance = new ProxyObjectManager();
    }
    return instance;
  }

  private ProxyObjectManager() {
    String cid = "@mozilla.org/xpcomproxy;1";
    nsIComponentManager cm = Mozilla.getInstance().getComponentManager();
    proxyManager = (nsIProxyObjectManager)cm
      .createInstanceByContractID(cid, null, nsIProxyObjectManager.NS_IPROXYOBJECTMANAGER_IID);

    threadManager = XPCOMManager.getInstance()
      .getService("@mozilla.org/thread-manager;1", nsIThreadManager.class);
  }

  public <T extends nsISupports> T proxyForObject(nsISupports nativeObject, Class<T> iface,
                                                  boolean sync) {
    nsIThread thread = threadManager.getMainThread();
    String iid = XPCOMManager.guessIID(iface);
    // A synchronous proxy blocks the caller until the main thread has run the call, while an
    // asynchronous one returns at once.
    final int proxyType = sync ? nsIProxyObjectManager.INVOKE_SYNC
                               : nsIProxyObjectManager.INVOKE_ASYNC;

    return iface.cast(proxyManager.getProxyForObject(thread, iid, nativeObject, proxyType));
  }

  public <T extends nsISupports> T proxyForService(String contractId, Class<T> iface) {
    // Fetches the raw service first, so a missing service fails with XPCOMManager's
    // IllegalArgumentException before any proxy is made.
    nsISupports service = XPCOMManager.getInstance().getService(contractId, iface);
    nsIThread thread = threadManager.getMainThread();
    String iid = XPCOMManager.guessIID(iface);
    final int proxyType = nsIProxyObjectManager.INVOKE_SYNC;

    return iface.cast(proxyManager.getProxyForObject(thread, iid, service, proxyType));
  }

  /**
   * The instance is created on the main thread through the proxied manager, then wrapped itself,
   * so later calls on it also run on the main thread.
   */
  public synchronized <T extends nsISupports> T createComponentProxy(String contractId,
                                                                     Class<T> iface) {
    Mozilla mozilla = Mozilla.getInstance();
    nsIComponentManager cm = mozilla.getComponentManager();
    nsIComponentManager cmProxy = proxyForObject(cm, nsIComponentManager.class, true);
    T component = iface.cast(
      cmProxy.createInstanceByContractID(contractId, null, XPCOMManager.guessIID(iface)));
    return proxyForObject(component, iface, true);
  }
}
