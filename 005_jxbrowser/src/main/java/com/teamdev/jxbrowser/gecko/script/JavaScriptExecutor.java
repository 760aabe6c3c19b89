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
 * result, or its error, into window.status, which is read back and restored afterwards.
 */
public class JavaScriptExecutor {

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
        String oldStatus = window.getStatus();
        window.setStatus("");
        String url = "javascript:void(function(){try{var r=eval(" + literal(script) + ");"
                + "window.status=(r===undefined||r===null)?'n':'r'+String(r);}"
                + "catch(e){window.status='e'+e;}}())";
        xpcom.queryInterface(webBrowser, nsIWebNavigation.class)
                .loadURI(url, nsIWebNavigation.LOAD_FLAGS_NONE, null, null, null);
        status.set(window.getStatus());
        window.setStatus(oldStatus);
      }
    });
    String result = status.get();
    if (result == null || result.length() == 0) {
      throw new RuntimeException("The script was not run.");
    }
    if (result.charAt(0) == 'e') {
      throw new RuntimeException(result.substring(1));
    }
    return result.charAt(0) == 'r' ? result.substring(1) : null;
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
