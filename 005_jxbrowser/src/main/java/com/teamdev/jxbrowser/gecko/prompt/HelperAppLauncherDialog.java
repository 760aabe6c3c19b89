/*
 * Handles downloads offered by the Gecko helper-app launcher. show either starts a BrowserDownload
 * that has a handler for the window context, or asks the user for a target file through
 * SaveFileChooser, opens the downloads window and tells the launcher to save there.
 * promptForSaveToFile reuses the same file chooser. Both paths get an nsIDOMWindow from the window
 * context by querying it for nsIInterfaceRequestor and then asking for nsIDOMWindow.
 */
package com.teamdev.jxbrowser.gecko.prompt;

import com.teamdev.jxbrowser.gecko.download.BrowserDownload;
import com.teamdev.jxbrowser.gecko.download.DownloadsWindow;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;
import com.teamdev.jxbrowser.gecko.xpcom.util.FlagUtil;
import com.teamdev.jxbrowser.gecko.xpcom.util.SaveFileChooser;

import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIHelperAppLauncher;
import org.mozilla.interfaces.nsIHelperAppLauncherDialog;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsILocalFile;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

public class HelperAppLauncherDialog implements nsIHelperAppLauncherDialog {
    /**
     * Uses only the window context and the default file name, and returns the chooser's result as
     * is.
     */
    public nsILocalFile promptForSaveToFile(nsIHelperAppLauncher aLauncher, nsISupports aWindowContext, String aDefaultFile, String aSuggestedFileExtension, boolean aForcePrompt) {
        return chooseFile(aWindowContext, aDefaultFile);
    }

    public void show(nsIHelperAppLauncher aLauncher, nsISupports aWindowContext, long aReason) {
        // Nothing happens unless FlagUtil.checkFlag accepts aReason against 0.
        if (FlagUtil.checkFlag(aReason, 0L)) {
            BrowserDownload download = new BrowserDownload(aWindowContext);
            // When download.hasHandler() is false, the user is asked for a file instead.
            if (download.hasHandler()) {
                download.start(aLauncher);
            } else {
                // otherwise ask the user where to save the file
                saveToFile(aLauncher, aWindowContext);
            }
        }
    }

    private void saveToFile(nsIHelperAppLauncher aLauncher, nsISupports aWindowContext) {
        nsILocalFile file = chooseFile(aWindowContext, aLauncher.getSuggestedFileName());
        // A null file means none was chosen, so the launcher is left untouched. Otherwise the
        // downloads window is opened before saving starts.
        if (file != null) {
            showDownloads(aWindowContext);
            aLauncher.saveToDisk(file, true);
        }
    }

    private nsILocalFile chooseFile(nsISupports aWindowContext, String aDefaultFile) {
        nsIDOMWindow domWindow = getDomWindow(aWindowContext);
        return new SaveFileChooser().choose(domWindow, aDefaultFile);
    }

    private void showDownloads(nsISupports aWindowContext) {
        nsIDOMWindow domWindow = getDomWindow(aWindowContext);
        new DownloadsWindow(domWindow).showDownloadWindow();
    }

    private nsIDOMWindow getDomWindow(nsISupports aWindowContext) {
        XPCOMManager xpcom = XPCOMManager.getInstance();
        // The window context is first queried for nsIInterfaceRequestor, and the DOM window is
        // then obtained through it.
        nsIInterfaceRequestor ir = xpcom.queryInterface(aWindowContext, nsIInterfaceRequestor.class);
        return xpcom.getInterface(ir, nsIDOMWindow.class);
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
