/*
 * Example (not a stand-in): runs the Morpho core's jobs M2-M7 outside Eclipse, against the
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
    System.out.println("M2 XPCOM started: " + Morpho.isInitialized());

    IcwRegistrar registrar = morpho.getRegistrar();
    nsIThreadManager threads = (nsIThreadManager) registrar.getServiceByContractID(
        "@mozilla.org/thread-manager;1", nsIThreadManager.NS_ITHREADMANAGER_IID);
    System.out.println("M3 registrar: thread manager " + threads + ", nsIThread is "
        + morpho.getInterfaceClass("nsIThread"));
    morpho.reregister();

    threads.getCurrentThread().dispatch(new nsIRunnable() {
      public void run() {
        System.out.println("M4 event drained");
      }

      public nsISupports queryInterface(String iid) {
        return this;
      }
    }, 0);
    morpho.doProcessXPCOMMainThreadEvents();

    ScriptEngineProxy proxy = new ScriptEngineProxy(MorphoNativeComponents.SCRIPT_ENGINE_CONTRACTID) {
      public void onScriptExecuted(int id, Throwable thr) {
        if (thr instanceof CWException) {
          System.out.println("M6 script " + id + " failed:\n" + ((CWException) thr).__str__());
        }
      }
    };
    proxy.init();
    proxy.setAsynchronous(false);
    System.out.print("M7 ");
    proxy.executeText("print 'Python says', 6 * 7");
    proxy.executeText("def f(n):\n  return 1 / n\nf(0)");
    proxy.close();

    morpho.shutdown();
    System.out.println("M5 shut down; initialized: " + Morpho.isInitialized());
  }
}
