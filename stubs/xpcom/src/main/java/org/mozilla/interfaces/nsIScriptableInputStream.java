/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIScriptableInputStream (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIScriptableInputStream extends nsISupports {

  String NS_ISCRIPTABLEINPUTSTREAM_IID =
    "{a2a32f90-9b90-11d3-a189-0050041caf44}";

  void init(nsIInputStream aInputStream);

  long available();

  String read(long aCount);

}
