/*
 * Relays the engine's console messages to registered ConsoleListeners. The constructor registers
 * one ConsoleMessageObserver with the engine's console service. The engine then calls observe for
 * each message, which turns a script error into a ScriptErrorEvent and any other message into a
 * plain MessageEvent. The event then goes to every listener in the shared set, and listeners may
 * be added or removed from any thread at any time.
 */
package com.teamdev.jxbrowser.gecko.console;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.mozilla.interfaces.nsIConsoleListener;
import org.mozilla.interfaces.nsIConsoleMessage;
import org.mozilla.interfaces.nsIConsoleService;
import org.mozilla.interfaces.nsIScriptError;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

public class ConsoleServiceImpl extends ConsoleService {
  /**
   * Synchronized so that add, remove and the snapshot taken in notifyListeners do not race.
   * Because it is a HashSet, adding the same listener twice keeps a single copy and it is notified
   * once.
   */
  private Set<ConsoleListener> listeners = Collections.synchronizedSet(new HashSet<ConsoleListener>());

  public ConsoleServiceImpl() {
    // Registration runs on the XPCOM thread through invokeAndWait, so the constructor returns only
    // after the observer is registered.
    XPCOM.invokeAndWait(new Runnable() {
      public void run() {
        nsIConsoleService consoleService = (nsIConsoleService) Mozilla.getInstance().
                getServiceManager().
                getServiceByContractID("@mozilla.org/consoleservice;1",
                        nsIConsoleService.NS_ICONSOLESERVICE_IID);
        consoleService.registerListener(new ConsoleMessageObserver());
      }
    });
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addConsoleListener(ConsoleListener listener) {
    listeners.add(listener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void removeConsoleListener(ConsoleListener listener) {
    listeners.remove(listener);
  }

  private void notifyListeners(MessageEvent event) {
    // Runs over a copy, taken under the set's lock. If a listener throws, the listeners after it
    // are not notified for this event.
    for (ConsoleListener listener : listeners.toArray(new ConsoleListener[0])) {
      listener.actionPerformed(event);
    }
  }

  /**
   * nsIConsoleListener observer implementation.
   */
  private class ConsoleMessageObserver implements nsIConsoleListener {
    /**
     * {@inheritDoc}
     */
    public void observe(nsIConsoleMessage aMessage) {
      nsIScriptError scriptError = null;

      try {
        scriptError = (nsIScriptError) aMessage.queryInterface(nsIScriptError.NS_ISCRIPTERROR_IID);
      } catch (XPCOMException e) {
        // NS_NOINTERFACE: the message is not a script error
        if (e.errorcode != 2147500034L) {
          // Any other engine failure propagates out of observe to the engine, and no event is sent
          // for that message.
          throw e;
        }
      }
      MessageEvent event;

      if (scriptError != null) {
        ScriptErrorInitData data = new ScriptErrorInitData();
        data.setCategory(scriptError.getCategory());
        data.setColumnNumber(scriptError.getColumnNumber());
        data.setErrorMessage(scriptError.getErrorMessage());
        // The raw flags are stored unchanged, and ScriptErrorEvent later maps them to a
        // ScriptErrorType.
        data.setType(scriptError.getFlags());
        data.setLineNumber(scriptError.getLineNumber());
        data.setSourceLine(scriptError.getSourceLine());
        data.setSourceName(scriptError.getSourceName());

        event = new ScriptErrorEvent(data);
      } else {
        event = new MessageEvent(aMessage.getMessage());
      }

      notifyListeners(event);
    }

    /**
     * {@inheritDoc}
     */
    public nsISupports queryInterface(String aIID) {
      return Mozilla.queryInterface(this, aIID);
    }
  }
}
