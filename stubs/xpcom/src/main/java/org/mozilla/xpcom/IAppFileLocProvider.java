/*
 * Stand-in for JavaXPCOM's IAppFileLocProvider (not served by any registry): answers the
 * directory keys that the XPCOM runtime asks for while it starts.
 */
package org.mozilla.xpcom;

import java.io.File;

public interface IAppFileLocProvider {

  File getFile(String prop, boolean[] persistent);

  File[] getFiles(String prop);
}
