/*
 * Acts as the Gecko WindowCreator for a process-wide list of registered MozillaBrowser objects.
 * When a registered browser's peer asks for a child window, createChildWindow asks the
 * application's NewWindowManager to evaluate the request and wraps the returned container in a
 * ChildWindow. The engine then drives that window: setWebBrowser wraps the new peer in a
 * MozillaBrowser and inserts it into the container, while size, location and visibility calls
 * reach only visual containers. Browsers must be registered first, or their requests get no
 * window.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.BrowserServices;
import com.teamdev.jxbrowser.NewWindowContainer;
import com.teamdev.jxbrowser.NewWindowManager;
import com.teamdev.jxbrowser.NewWindowParams;
import com.teamdev.jxbrowser.VisualWindowContainer;
import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.WebBrowserWindow;
import com.teamdev.jxbrowser.gecko.WindowCreator;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public final class MozillaNewWindowManager implements WindowCreator {
    private static MozillaNewWindowManager instance;

    private final List<MozillaBrowser> browsers = new ArrayList<MozillaBrowser>();

    public static MozillaNewWindowManager getInstance() {
        // Creates the single instance on the first call and returns that same one afterwards.
        return instance == null ? (instance = new MozillaNewWindowManager()) : instance;
    }

    private MozillaNewWindowManager() {
    }

    public void register(MozillaBrowser browser) {
        // Skips duplicates, so a single unregister call removes the browser completely.
        if (!browsers.contains(browser)) {
            browsers.add(browser);
        }
    }

    public void unregister(MozillaBrowser browser) {
        browsers.remove(browser);
    }

    private MozillaBrowser findBrowser(WebBrowser peer) {
        for (MozillaBrowser browser : browsers) {
            // Linear search by peer equality; returns the first match, or null when no registered
            // browser owns the peer.
            if (browser.getPeer().equals(peer)) {
                return browser;
            }
        }
        return null;
    }

    /**
     * Creates a new Browser window on a request of web host.
     * The creation is delegated to the registered {@link NewWindowManager}, if any.
     *
     * @param peer       - the requesting web browser; must belong to a registered <code>MozillaBrowser</code>.
     * @param uri        - the URI to be opened in the new window.
     * @param requesting - ignored.
     * @return the new window, or <code>null</code> if no window was created
     */
    public WebBrowserWindow createChildWindow(WebBrowser peer, String uri, long requesting) {

        // A request from an unregistered peer gets no window.
        if (findBrowser(peer) == null) {
            return null;
        }

        NewWindowManager newWindowManager =
                BrowserServices.getInstance().getNewWindowManager();
        if (newWindowManager != null) {

            MozillaBrowser browser = findBrowser(peer);
            // The new window's parameters use the requesting component's current bounds and an
            // empty title.
            Rectangle windowBounds = peer.getComponent().getBounds();
            String title = "";

            NewWindowContainer newWindowContainer = newWindowManager.evaluateWindow(
                    new NewWindowParams(browser, windowBounds, title, uri));

            // A null container means the application declined the window, and null is returned to
            // the engine.
            if (newWindowContainer != null) {
                return new ChildWindow(newWindowContainer);
            }
        }
        return null;
    }

    private static class ChildWindow implements WebBrowserWindow {

        /**
         * Stays null until setWebBrowser runs, so isClosed reports true before that call as well
         * as after close.
         */
        private MozillaBrowser browser;
        private final NewWindowContainer container;

        ChildWindow(NewWindowContainer container) {
            this.container = container;
        }

        /**
         * Marks the window as closed by releasing its browser.
         */
        public void close() {
            browser = null;
        }

        public boolean isClosed() {
            return browser == null;
        }

        public boolean isResizable() {
            return true;
        }


        /**
         * The modal and resizable settings are accepted and dropped; isResizable reports true
         * regardless.
         */
        public void setModal(boolean modal) {
        }

        public void setResizable(boolean resizable) {
        }

        public void setSize(int width, int height) {
            // Containers that are not VisualWindowContainer ignore size, location and visibility
            // requests.
            if (container instanceof VisualWindowContainer) {
                ((VisualWindowContainer) container).setSize(new Dimension(width, height));
            }
        }

        public void setLocation(int x, int y) {
            if (container instanceof VisualWindowContainer) {
                ((VisualWindowContainer) container).setLocation(new Point(x, y));
            }
        }

        public void setVisible(boolean value) {
            if (container instanceof VisualWindowContainer) {
                ((VisualWindowContainer) container).setVisible(value);
            }
        }

        public void setWebBrowser(final WebBrowser peer) {
            // Each call wraps the given peer in a new MozillaBrowser and hands it to the
            // container.
            browser = new MozillaBrowser(peer);
            container.insertBrowser(browser);
        }
    }
}
