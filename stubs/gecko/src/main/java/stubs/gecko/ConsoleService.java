/*
 * Part of the Gecko engine stand-in: the console service (@mozilla.org/consoleservice;1). Listeners
 * hear each message logged; script errors are nsIScriptError messages, other messages are plain
 * console messages (which do not answer nsIScriptError).
 */
package stubs.gecko;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.mozilla.interfaces.nsIConsoleListener;
import org.mozilla.interfaces.nsIConsoleMessage;
import org.mozilla.interfaces.nsIConsoleService;
import org.mozilla.interfaces.nsIScriptError;
import org.mozilla.javascript.RhinoException;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.Supports;

/**
 * Passes each logged message straight to the registered listeners, keeping no message history.
 * reportScriptError turns a Rhino exception into an nsIScriptError, taking the source name from
 * the exception when it has one and the caller's otherwise, and drops the error silently when no
 * console service can be obtained.
 */
public class ConsoleService extends Supports implements nsIConsoleService {

  private final List<nsIConsoleListener> listeners = new CopyOnWriteArrayList<nsIConsoleListener>();

  public void registerListener(nsIConsoleListener listener) {
    listeners.add(listener);
  }

  public void logStringMessage(String message) {
    logMessage(new Message(message));
  }

  public void logMessage(nsIConsoleMessage message) {
    for (nsIConsoleListener l : listeners) {
      l.observe(message);
    }
  }

  /** Logs a script's error to the running engine's console. */
  static void reportScriptError(RhinoException e, String sourceName) {
    ConsoleService console;
    try {
      console = (ConsoleService) Mozilla.getInstance().getServiceManager()
        .getServiceByContractID("@mozilla.org/consoleservice;1", NS_ICONSOLESERVICE_IID);
    } catch (XPCOMException | ClassCastException notRunning) {
      return;
    }
    String source = e.sourceName() != null ? e.sourceName() : sourceName;
    console.logMessage(new ScriptError(e.details(), source, e.lineSource(), e.lineNumber(), e.columnNumber()));
  }

  /** A plain message. */
  static class Message extends Supports implements nsIConsoleMessage {
    private final String message;

    Message(String message) {
      this.message = message;
    }

    public String getMessage() {
      return message;
    }
  }

  /** A script error, in the JavaScript category with the error flag (0). */
  static final class ScriptError extends Supports implements nsIScriptError {
    private final String errorMessage;
    private final String sourceName;
    private final String sourceLine;
    private final long line;
    private final long column;

    ScriptError(String errorMessage, String sourceName, String sourceLine, long line, long column) {
      this.errorMessage = errorMessage;
      this.sourceName = sourceName;
      this.sourceLine = sourceLine;
      this.line = line;
      this.column = column;
    }

    public String getMessage() {
      return "[JavaScript Error: \"" + errorMessage + "\" {file: \"" + sourceName + "\" line: " + line + "}]";
    }

    public String getCategory() {
      return "content javascript";
    }

    public long getColumnNumber() {
      return column;
    }

    public String getErrorMessage() {
      return errorMessage;
    }

    public long getFlags() {
      return 0;
    }

    public long getLineNumber() {
      return line;
    }

    public String getSourceLine() {
      return sourceLine;
    }

    public String getSourceName() {
      return sourceName;
    }
  }
}
