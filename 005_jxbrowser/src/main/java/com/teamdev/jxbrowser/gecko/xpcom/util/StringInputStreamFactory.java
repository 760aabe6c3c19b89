/*
 * Wraps a Java string in an input stream created by the engine.
 */
package com.teamdev.jxbrowser.gecko.xpcom.util;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;

import org.mozilla.interfaces.nsIInputStream;
import org.mozilla.interfaces.nsIStringInputStream;

/**
 * Makes engine input streams of strings.
 */
public class StringInputStreamFactory {

  public nsIInputStream create(String data) {
    nsIStringInputStream stream = XPCOMManager.getInstance().newComponent(
        "@mozilla.org/io/string-input-stream;1", nsIStringInputStream.class);
    // A length of -1 lets the stream take its length from the whole string.
    stream.setData(data, -1);
    return stream;
  }
}
