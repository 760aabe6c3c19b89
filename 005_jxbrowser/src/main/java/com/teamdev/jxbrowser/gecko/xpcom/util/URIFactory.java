/*
 * Parses a string into an engine URI through the engine's IO service.
 */
package com.teamdev.jxbrowser.gecko.xpcom.util;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;

import org.mozilla.interfaces.nsIIOService;
import org.mozilla.interfaces.nsIURI;

/**
 * Makes engine URIs of strings.
 */
public class URIFactory {

  public nsIURI create(String spec) {
    nsIIOService ioService = XPCOMManager.getInstance().getService(
        "@mozilla.org/network/io-service;1", nsIIOService.class);
    // Neither a charset nor a base URI is given, so the spec is parsed on its own.
    return ioService.newURI(spec, null, null);
  }
}
