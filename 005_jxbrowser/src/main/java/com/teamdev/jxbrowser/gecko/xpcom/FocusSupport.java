/*
 * Keeps a Gecko browser's focus in step with Swing focus for one hosting component. The
 * constructor hooks a capturing mousedown listener on the content window root, a focus listener on
 * the component, and two toolkit-wide AWT listeners for focus and window-focus events. A mouse
 * press in the page selects enclosing internal frames, activates Gecko focus and closes open Swing
 * menus, and the component gaining focus activates it too. Any other component gaining focus, or
 * the enclosing window losing focus, deactivates it. Activation and deactivation always go through
 * XPCOM.invokeLater, and dispose removes the component and toolkit listeners.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import com.jniwrapper.PlatformContext;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.mozilla.interfaces.nsIDOMEvent;
import org.mozilla.interfaces.nsIDOMEventListener;
import org.mozilla.interfaces.nsIDOMEventTarget;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIDOMWindow2;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserFocus;
import org.mozilla.xpcom.Mozilla;

public class FocusSupport {

    private final Component component;
    /**
     * When true, the component gaining AWT focus does not activate Gecko focus; a mouse press in
     * the page still does.
     */
    private final boolean skipFocusActivation;
    private ComponentFocusAdapter focusListener;
    private FocusGainedListener focusGainedListener;

    private WindowFocusLostListener windowFocusLostListener;
    private nsIWebBrowserFocus webBrowserFocus;

    public FocusSupport(Component component, nsIWebBrowser browser, boolean skipFocusActivation) {
        this.component = component;
        this.skipFocusActivation = skipFocusActivation;

        // Queried once here; every later activate and deactivate goes through this focus
        // interface.
        webBrowserFocus = (nsIWebBrowserFocus) browser.queryInterface(nsIWebBrowserFocus.NS_IWEBBROWSERFOCUS_IID);
        nsIDOMWindow contentDOMWindow = browser.getContentDOMWindow();
        nsIDOMWindow2 window2 = XPCOMManager.getInstance().queryInterface(contentDOMWindow, nsIDOMWindow2.class);
        nsIDOMEventTarget target = window2.getWindowRoot();
        MouseDownListener mouseListener = new MouseDownListener();
        // The final true registers for the capture phase, so the press is seen at the window root
        // before it reaches any page element.
        target.addEventListener("mousedown", ProxyObjectManager.getInstance().proxyForObject(mouseListener, nsIDOMEventListener.class, false), true);

        if (PlatformContext.isMacOS()) {
            component.setFocusable(true);
        }

        focusListener = new ComponentFocusAdapter();
        component.addFocusListener(focusListener);

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        focusGainedListener = new FocusGainedListener();
        // Toolkit-wide, so focus events for every component in the application arrive here, not
        // only those of this component.
        toolkit.addAWTEventListener(focusGainedListener, AWTEvent.FOCUS_EVENT_MASK);

        windowFocusLostListener = new WindowFocusLostListener();
        toolkit.addAWTEventListener(windowFocusLostListener, AWTEvent.WINDOW_FOCUS_EVENT_MASK);
    }

    public void dispose() {
        component.removeFocusListener(focusListener);

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        toolkit.removeAWTEventListener(focusGainedListener);
        toolkit.removeAWTEventListener(windowFocusLostListener);
    }

    /**
     * The optional callback runs in the same queued task right after activate, and null is
     * allowed.
     */
    public void activateFocus(final Runnable callback) {
        XPCOM.invokeLater(new Runnable() {
            public void run() {
                webBrowserFocus.activate();

                if(callback != null) {
                    callback.run();
                }
            }
        }
        );
    }

    public void deactivateFocus() {
        XPCOM.invokeLater(new Runnable() {
            public void run() {
                webBrowserFocus.deactivate();
            }
        }
        );
    }

    /**
     * Deactivation is queued through XPCOM.invokeLater, while the AWT focus move is queued
     * separately on the event dispatch thread.
     */
    public void focusNextElement() {
        deactivateFocus();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                component.transferFocus();
            }
        }
        );
    }

    public void focusPrevElement() {
        deactivateFocus();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                component.transferFocusBackward();
            }
        }
        );
    }

    private class MouseDownListener implements nsIDOMEventListener {

        public nsISupports queryInterface(String iid) {
            return Mozilla.queryInterface(this, iid);
        }

        /**
         * Walks the parent chain from the component up to, but not including, its Window, queuing
         * selection of each unselected JInternalFrame on the event dispatch thread, then activates
         * Gecko focus and clears the menu selection path so open Swing menus close.
         */
        public void handleEvent(nsIDOMEvent event) {
            Component focusedComponent = component;
            if (focusedComponent != null) {
                Component current = focusedComponent;
                while (current != null && !(current instanceof Window)) {
                    if (current instanceof JInternalFrame) {
                        final JInternalFrame frame = (JInternalFrame) current;
                        if (!frame.isSelected()) {
                            SwingUtilities.invokeLater(new Runnable() {

                                public void run() {
                                    try {
                                        frame.setSelected(true);
                                    } catch (PropertyVetoException e) {
                                        // A vetoed selection surfaces as an unchecked exception on
                                        // the event dispatch thread.
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                        }
                    }
                    current = current.getParent();
                }
            }

            activateFocus(null);

            MenuSelectionManager.defaultManager().clearSelectedPath();
        }
    }

    private class ComponentFocusAdapter extends FocusAdapter {
        public void focusGained(FocusEvent e) {
            // Checks the current focus owner rather than the event source, so activation happens
            // only if the component still owns focus when this runs.
            Component focusOwner = DefaultKeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            if (focusOwner != null && focusOwner.equals(component)) {
                if (!skipFocusActivation) {
                    activateFocus(null);
                }
            }
        }
    }

    private class WindowFocusLostListener implements AWTEventListener {
        public void eventDispatched(AWTEvent event) {
            // The cast holds because this listener is registered only with
            // WINDOW_FOCUS_EVENT_MASK; only the component's own window losing focus deactivates
            // Gecko.
            WindowEvent windowEvent = ((WindowEvent) event);
            if (windowEvent.getID() == WindowEvent.WINDOW_LOST_FOCUS &&
                    windowEvent.getWindow().equals(SwingUtilities.getWindowAncestor(component))) {
                deactivateFocus();
            }
        }
    }

    private class FocusGainedListener implements AWTEventListener {
        public void eventDispatched(AWTEvent event) {
            FocusEvent focusEvent = ((FocusEvent) event);
            // FOCUS_LOST events are ignored; any other component gaining focus deactivates Gecko
            // focus.
            if (focusEvent.getID() == FocusEvent.FOCUS_GAINED) {
                if (!focusEvent.getComponent().equals(component)) {
                    deactivateFocus();
                }
            }
        }
    }

}
