/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIWebBrowserFind (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

public interface nsIWebBrowserFind extends nsISupports {

  String NS_IWEBBROWSERFIND_IID =
    "{2f977d44-5485-11d4-87e2-0010a4e75ef2}";

  void setSearchString(String aSearchString);

  void setFindBackwards(boolean aFindBackwards);

  void setMatchCase(boolean aMatchCase);

  void setEntireWord(boolean aEntireWord);

  void setWrapFind(boolean aWrapFind);

  void setSearchFrames(boolean aSearchFrames);

  boolean findNext();

}
