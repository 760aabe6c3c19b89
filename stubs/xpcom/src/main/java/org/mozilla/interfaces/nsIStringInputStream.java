/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIStringInputStream (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIStringInputStream extends nsIInputStream {

  String NS_ISTRINGINPUTSTREAM_IID =
    "{450cd2d4-f0fd-424d-b365-b1251f80fd53}";

  void setData(String data, int dataLen);

}
