/*
 * Stand-in for the JavaXPCOM binding of XPCOM's nsILocalFile (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsILocalFile extends nsIFile {

  String NS_ILOCALFILE_IID =
    "{aa610f20-a889-11d3-8c81-d6e31b8e4c5e}";

}
