/*
 * Stand-in for the Gecko engine (XULRunner's embedding components), which is not rebuilt: when
 * XPCOM starts, it registers plain Java components under the contract IDs that the browser
 * library asks for. Nothing is rendered; what the components answer is computed from their input.
 */
package stubs.gecko;

import java.io.File;

import org.mozilla.interfaces.nsIComponentRegistrar;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.StandInComponents;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.ComponentRegistry;

public class GeckoEngine implements StandInComponents {

  /** NS_ERROR_NOT_AVAILABLE */
  static final long NS_ERROR_NOT_AVAILABLE = 0x80040111L;

  /** The MIME types the engine displays itself; other content goes to the helper-app dialog. */
  static final String[] DISPLAYED_TYPES = {
    "text/html", "text/plain", "text/xml", "application/xml", "application/xhtml+xml"
  };

  public void register(nsIComponentRegistrar registrar, File greDir) {
    register(registrar, "@mozilla.org/embedding/browser/nsWebBrowser;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new WebBrowser();
      }
    });
    register(registrar, "@mozilla.org/xpcomproxy;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new ProxyObjectManager();
      }
    });
    register(registrar, "@mozilla.org/preferences-service;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new Preferences();
      }
    });
    register(registrar, "@mozilla.org/observer-service;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new ObserverService();
      }
    });
    register(registrar, "@mozilla.org/consoleservice;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new ConsoleService();
      }
    });
    register(registrar, "@mozilla.org/cookiemanager;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new CookieService();
      }
    });
    register(registrar, "@mozilla.org/network/cache-service;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new CacheService();
      }
    });
    register(registrar, "@mozilla.org/scriptableinputstream;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new ScriptableInputStream();
      }
    });
    register(registrar, "@mozilla.org/gfx/printsettings-service;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new PrintSettingsService();
      }
    });
    register(registrar, "@mozilla.org/array;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new XPConnect.MutableArray();
      }
    });
    register(registrar, "@mozilla.org/variant;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new XPConnect.Variant();
      }
    });
    register(registrar, "@mozilla.org/network/io-service;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new IOService();
      }
    });
    register(registrar, "@mozilla.org/embedcomp/window-watcher;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new WindowWatcher();
      }
    });
    register(registrar, "@mozilla.org/io/string-input-stream;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new StringInputStream();
      }
    });
    for (final String type : DISPLAYED_TYPES) {
      register(registrar, "@mozilla.org/layout/documentEncoder;1?type=" + type, new ComponentRegistry.Factory() {
        protected nsISupports create() {
          return new DocumentEncoder();
        }
      });
    }
    register(registrar, "@mozilla.org/download-manager-ui;1", new ComponentRegistry.Factory() {
      protected nsISupports create() {
        return new DownloadManagerUI();
      }
    });
    // The engine's own dialogs are XUL windows, which are not rebuilt: the embedder replaces them.
    String[] dialogs = {
      "@mozilla.org/embedcomp/prompt-service;1",
      "@mozilla.org/helperapplauncherdialog;1",
      "@mozilla.org/embedcomp/printingprompt-service;1"
    };
    for (final String contract : dialogs) {
      register(registrar, contract, new ComponentRegistry.Factory() {
        protected nsISupports create() {
          // Creating any of these fails with NS_ERROR_NOT_AVAILABLE, where the real engine
          // supplies a working built-in dialog component.
          throw new XPCOMException(NS_ERROR_NOT_AVAILABLE, "The engine's own dialog " + contract + " is not available");
        }
      });
    }
  }

  /** Each component's CID is derived from its contract ID. */
  private static void register(nsIComponentRegistrar registrar, String contract, ComponentRegistry.Factory factory) {
    registrar.registerFactory(ComponentRegistry.cid(contract), contract, contract, factory);
  }

  static boolean isDisplayed(String type) {
    for (String t : DISPLAYED_TYPES) {
      if (t.equals(type)) {
        return true;
      }
    }
    return false;
  }
}
