package com.teamdev.jxbrowser.gecko.script;

import com.teamdev.jxbrowser.gecko.xpcom.ChromeContainerWindow;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;

import java.util.concurrent.atomic.AtomicReference;

import org.mozilla.interfaces.nsIDOMWindowInternal;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebNavigation;

/**
 * Runs a script in the page of a browser. The script runs as a javascript: URL that puts its
 * result, or its error, into window.status after RESULT_MARKER, which is read back; then the
 * status the page had is put back. The chrome keeps such statuses from the status listeners.
 */
public class JavaScriptExecutor {

  /** Starts every window.status text that carries a script's result. */
  public static final String RESULT_MARKER = "\u0001";

  private final ChromeContainerWindow chromeContainer;

  public JavaScriptExecutor(ChromeContainerWindow chromeContainer) {
    this.chromeContainer = chromeContainer;
  }

  /**
   * Returns the script's value as a string, null for undefined or null.
   *
   * @throws RuntimeException with the script's error message when the script throws
   */
  public String evaluateScript(final String script) {
    final AtomicReference<String> status = new AtomicReference<String>();
    XPCOM.invokeAndWait(new Runnable() {
      public void run() {
        XPCOMManager xpcom = XPCOMManager.getInstance();
        nsIWebBrowser webBrowser = chromeContainer.getWebBrowser();
        nsIDOMWindowInternal window = xpcom.queryInterface(webBrowser.getContentDOMWindow(),
                nsIDOMWindowInternal.class);
        String url = "javascript:void(function(){var k,v;try{var r=eval(" + literal(script)
                + ");k=(r===undefined||r===null)?'n':'r';v=k=='r'?''+r:'';}"
                + "catch(e){k='e';v=''+e;}var p=''+window.status;"
                + "window.status='\\u0001'+k+p.length+':'+p+v;}())";
        xpcom.queryInterface(webBrowser, nsIWebNavigation.class)
                .loadURI(url, nsIWebNavigation.LOAD_FLAGS_NONE, null, null, null);
        String result = window.getStatus();
        status.set(result);
        if (result != null && result.startsWith(RESULT_MARKER)) {
          window.setStatus(previousStatus(result));
        }
      }
    });
    String result = status.get();
    if (result == null || !result.startsWith(RESULT_MARKER)) {
      throw new RuntimeException("The script was not run.");
    }
    char kind = result.charAt(RESULT_MARKER.length());
    String previous = previousStatus(result);
    String value = result.substring(result.indexOf(':') + 1 + previous.length());
    if (kind == 'e') {
      throw new RuntimeException(value);
    }
    return kind == 'r' ? value : null;
  }

  /**
   * The status the page had when the script ended: the result text is the marker, the kind
   * (r, n or e), the length of that status, ':', that status, then the value.
   */
  private static String previousStatus(String result) {
    int colon = result.indexOf(':');
    int length = Integer.parseInt(result.substring(RESULT_MARKER.length() + 1, colon));
    return result.substring(colon + 1, colon + 1 + length);
  }

  /**
   * A JavaScript string literal of the text in which every character but letters and digits is
   * a \\u escape, so it passes through a javascript: URL unchanged.
   */
  private static String literal(String text) {
    StringBuilder builder = new StringBuilder("'");
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')) {
        builder.append(ch);
      } else {
        builder.append(String.format("\\u%04x", (int) ch));
      }
    }
    return builder.append('\'').toString();
  }
}
