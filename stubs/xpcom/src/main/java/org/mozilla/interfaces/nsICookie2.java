/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsICookie2 (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsICookie2 extends nsICookie {

  String NS_ICOOKIE2_IID =
    "{05c420e5-03d0-4c7b-a605-df7ebe5ca326}";

  boolean getIsSession();

  boolean getIsHttpOnly();

}
