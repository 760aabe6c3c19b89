/*
 * Stand-in for the JavaXPCOM binding of Gecko's nsIDocShell (not served by any registry):
 * called members only.
 */
package org.mozilla.interfaces;

/**
 * Declares only the docshell members this program calls; Gecko's real interface declares many
 * more.
 */
public interface nsIDocShell extends nsISupports {

  String NS_IDOCSHELL_IID =
    "{8adfb831-1053-4a19-884d-bcdad7277b4b}";

  boolean getAllowAuth();

  void setAllowAuth(boolean aAllowAuth);

  boolean getAllowImages();

  void setAllowImages(boolean aAllowImages);

  boolean getAllowJavascript();

  void setAllowJavascript(boolean aAllowJavascript);

  boolean getAllowMetaRedirects();

  void setAllowMetaRedirects(boolean aAllowMetaRedirects);

  boolean getAllowPlugins();

  void setAllowPlugins(boolean aAllowPlugins);

  boolean getAllowSubframes();

  void setAllowSubframes(boolean aAllowSubframes);

  void loadStream(nsIInputStream aStream, nsIURI aURI, String aContentType, String aContentCharset, nsIDocShellLoadInfo aLoadInfo);

  nsIContentViewer getContentViewer();

}
