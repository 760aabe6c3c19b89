/*
 * Part of the XPCOM runtime stand-in: a set of stand-in components (for native components that
 * cannot be had here) that registers its factories when XPCOM starts. Mozilla loads the known
 * sets by class name, so the runtime finds them on a plain class path and in Equinox alike.
 */
package org.mozilla.xpcom;

import java.io.File;

import org.mozilla.interfaces.nsIComponentRegistrar;

public interface StandInComponents {

  /** Registers this set's factories; greDir is the directory XPCOM was started from. */
  void register(nsIComponentRegistrar registrar, File greDir);
}
