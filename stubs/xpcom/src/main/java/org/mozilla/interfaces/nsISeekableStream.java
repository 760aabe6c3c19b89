/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsISeekableStream (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsISeekableStream extends nsISupports {

  String NS_ISEEKABLESTREAM_IID =
    "{8429d350-1040-4661-8b71-f2a6ba455980}";

  int NS_SEEK_SET = 0;

  void seek(int whence, long offset);

}
