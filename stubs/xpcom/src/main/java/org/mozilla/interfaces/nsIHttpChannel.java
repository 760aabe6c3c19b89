/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIHttpChannel (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIHttpChannel extends nsIChannel {

  String NS_IHTTPCHANNEL_IID =
    "{9277fe09-f0cc-4cd9-bbce-581dd94b0260}";

}
