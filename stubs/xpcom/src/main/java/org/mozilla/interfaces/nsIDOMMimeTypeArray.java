/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDOMMimeTypeArray (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIDOMMimeTypeArray extends nsISupports {

  String NS_IDOMMIMETYPEARRAY_IID =
    "{f6134683-f28b-11d2-8360-c90899049c3c}";

  long getLength();

  nsIDOMMimeType item(long index);

}
