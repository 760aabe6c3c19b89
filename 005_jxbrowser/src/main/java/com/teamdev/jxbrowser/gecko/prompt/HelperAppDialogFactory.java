/*
 * XPCOM factory registered under CONTRACT_ID that creates a new HelperAppLauncherDialog on every
 * createInstance call, ignoring the outer object and the requested interface id. Locking does
 * nothing, and interface queries go through Mozilla.queryInterface.
 */
package com.teamdev.jxbrowser.gecko.prompt;

import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

public class HelperAppDialogFactory implements nsIFactory {
    public static final java.lang.String CONTRACT_ID = "@mozilla.org/helperapplauncherdialog;1";
    /**
     * Creates an instance of HelperAppDialogFactory.
     */
    public HelperAppDialogFactory() {
    }

    /** {@inheritDoc} */
    public nsISupports createInstance(nsISupports outer, String iid) {
        return new HelperAppLauncherDialog();
    }

    /** {@inheritDoc} */
    public void lockFactory(boolean lock) {
    }

    /** {@inheritDoc} */
    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
