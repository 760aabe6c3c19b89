/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIHttpChannel (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIHttpChannel extends nsIChannel {

  String NS_IHTTPCHANNEL_IID =
    "{9277fe09-f0cc-4cd9-bbce-581dd94b0260}";

  String getRequestMethod();

  String getRequestHeader(String aHeader);

  void setRequestHeader(String aHeader, String aValue, boolean aMerge);

  void visitRequestHeaders(nsIHttpHeaderVisitor aVisitor);

  long getResponseStatus();

  String getResponseStatusText();

  String getResponseHeader(String header);

  void setResponseHeader(String header, String value, boolean merge);

  void visitResponseHeaders(nsIHttpHeaderVisitor aVisitor);

}
