/*
 * Example (not a stand-in): starts XPCOM, asks the registrar, drains an event, runs Python text
 * and shuts XPCOM down, all through the Morpho core outside Eclipse, against the
 * XPCOM runtime stand-in. The bin dir comes from -Ddir_xul (else the first argument, else the
 * working directory); extension scripts are read from its scripts/ folder.
 */
package stubs.morpho;

import java.io.File;

import com.elnerix.morpho.core.CWException;
import com.elnerix.morpho.core.Morpho;
import com.elnerix.morpho.core.ScriptEngineProxy;

import org.mozilla.interfaces.IcwRegistrar;
import org.mozilla.interfaces.nsIRunnable;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIThreadManager;

public class CoreExample {

  public static void main(String[] args) throws Exception {
    if (System.getProperty("dir_xul") == null) {
      System.setProperty("dir_xul", new File(args.length > 0 ? args[0] : ".").getAbsolutePath());
    }
    Morpho morpho = Morpho.getInstance();
    System.out.println("XPCOM started: " + Morpho.isInitialized());

    IcwRegistrar registrar = morpho.getRegistrar();
    nsIThreadManager threads = (nsIThreadManager) registrar.getServiceByContractID(
        "@mozilla.org/thread-manager;1", nsIThreadManager.NS_ITHREADMANAGER_IID);
    System.out.println("registrar: thread manager " + threads + ", nsIThread is "
        + morpho.getInterfaceClass("nsIThread"));
    morpho.reregister();

    threads.getCurrentThread().dispatch(new nsIRunnable() {
      public void run() {
        System.out.println("event drained");
      }

      public nsISupports queryInterface(String iid) {
        return this;
      }
    }, 0);
    morpho.doProcessXPCOMMainThreadEvents();

    ScriptEngineProxy proxy = new ScriptEngineProxy(MorphoNativeComponents.SCRIPT_ENGINE_CONTRACTID) {
      public void onScriptExecuted(int id, Throwable thr) {
        if (thr instanceof CWException) {
          System.out.println("script " + id + " failed:\n" + ((CWException) thr).__str__());
        }
      }
    };
    proxy.init();
    proxy.setAsynchronous(false);
    proxy.executeText("print 'Python says', 6 * 7");
    proxy.executeText("def f(n):\n  return 1 / n\nf(0)");
    proxy.close();

    morpho.shutdown();
    System.out.println("shut down; initialized: " + Morpho.isInitialized());
  }
}
