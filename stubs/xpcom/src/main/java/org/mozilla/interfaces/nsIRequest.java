/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIRequest (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIRequest extends nsISupports {

  String NS_IREQUEST_IID =
    "{ef6bfbd2-fd46-48d8-96b7-9f8f0fd387fe}";

  long LOAD_NORMAL = 0L;
  long LOAD_BACKGROUND = 1L;
  long LOAD_FROM_CACHE = 1024L;

  String getName();

  boolean isPending();

  long getLoadFlags();

  nsILoadGroup getLoadGroup();

}
