package com.teamdev.jxbrowser.gecko;

/**
 * A web browser embedded in a Java component: what gecko.Browser offers to its callers. These are
 * the members of the WebBrowserSupport it delegates to, whichever support it holds.
 */
public interface WebBrowser extends WebBrowserSupport {
}
