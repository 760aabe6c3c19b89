/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIHttpHeaderVisitor (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIHttpHeaderVisitor extends nsISupports {

  String NS_IHTTPHEADERVISITOR_IID =
    "{0cf40717-d7c1-4a94-8c1e-d6c9734101bb}";

  void visitHeader(String aHeader, String aValue);

}
