/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIInputStream (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIInputStream extends nsISupports {

  String NS_IINPUTSTREAM_IID =
    "{fa9c7f6c-61b3-11d4-9877-00c04fa0cf4a}";

}
