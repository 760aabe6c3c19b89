/*
 * Exposes one boolean attribute, showScriptInError, as a getter and setter pair.
 */
package org.mozilla.interfaces;

public interface IcwScriptErrorReporting extends nsISupports {
    String ICWSCRIPTERRORREPORTING_IID = "{7b899898-0e66-4b74-8e3b-73c0d0402fa2}";

    boolean getShowScriptInError();

    void setShowScriptInError(boolean showScriptInError);

}
