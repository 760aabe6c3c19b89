/*
 * Relays mouse and keyboard DOM events from a Gecko browser's content window to the hosting AWT
 * component as AWT events. The constructor registers this object, through a listener proxy, on the
 * window root for each name in EVENT_NAMES, and dispose unregisters them. handleEvent splits mouse
 * from key events; each converter turns the DOM type, modifiers, codes and coordinates into AWT
 * values and builds the AWT event on the event dispatch thread. Delivery mostly goes through
 * MozillaComponent.onDispatchEvent, so the component must implement that interface; focus
 * traversal keys, and all mouse events on runtimes before Java 1.7, go to the component's
 * listeners instead.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

import org.mozilla.interfaces.nsIDOMEvent;
import org.mozilla.interfaces.nsIDOMEventListener;
import org.mozilla.interfaces.nsIDOMEventTarget;
import org.mozilla.interfaces.nsIDOMKeyEvent;
import org.mozilla.interfaces.nsIDOMMouseEvent;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIDOMWindow2;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.xpcom.Mozilla;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MouseKeyboardSupport implements nsIDOMEventListener {
    private final static Logger logger = LoggerFactory.getLogger(MouseKeyboardSupport.class);
    /**
     * Every mouse name here must be matched in dispatchMouseEvent, and any other name is treated
     * as a key event by handleEvent.
     */
    private final static String[] EVENT_NAMES = new String[]{
            "click",
            "dblclick",
            "mousedown",
            "mouseup",
            "mousemove",
            "keydown",
            "keyup",
            "keypress"
    };
    private final Component component;
    private final nsIWebBrowser browser;

    public MouseKeyboardSupport(Component component, nsIWebBrowser browser) {
        this.component = component;
        this.browser = browser;

        nsIDOMWindow contentDOMWindow = browser.getContentDOMWindow();
        nsIDOMWindow2 windowInternal = XPCOMManager.getInstance().queryInterface(contentDOMWindow, nsIDOMWindow2.class);
        nsIDOMEventTarget target = windowInternal.getWindowRoot();

        for (String eventName : EVENT_NAMES) {
            // One capturing registration per event name, so the root sees each event before page
            // elements do.
            target.addEventListener(eventName, ProxyObjectManager.getInstance().proxyForObject(this, nsIDOMEventListener.class, false), true);
        }

    }

    public void dispose() {
        // Looks the window root up again instead of keeping it from the constructor, then removes
        // one registration per name with the same true capture flag used to add it.
        nsIDOMWindow contentDOMWindow = browser.getContentDOMWindow();
        nsIDOMWindow2 windowInternal = XPCOMManager.getInstance().queryInterface(contentDOMWindow, nsIDOMWindow2.class);
        nsIDOMEventTarget target = windowInternal.getWindowRoot();

        for (String eventName : EVENT_NAMES) {
            target.removeEventListener(eventName, ProxyObjectManager.getInstance().proxyForObject(this, nsIDOMEventListener.class, false), true);
        }
    }

    public void handleEvent(nsIDOMEvent event) {
        final XPCOMManager instance = XPCOMManager.getInstance();
        // Anything that is not a mouse event is queried as a key event; only mouse and key names
        // are registered, so no other kinds arrive.
        if (instance.isInstanceOf(event, nsIDOMMouseEvent.class)) {
            dispatchMouseEvent(instance.queryInterface(event, nsIDOMMouseEvent.class));
        } else {
            dispatchKeyEvent(instance.queryInterface(event, nsIDOMKeyEvent.class));
        }
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }

    private void dispatchKeyEvent(nsIDOMKeyEvent event) {
        // All DOM fields are read on the calling thread; only the AWT event is built and delivered
        // later on the event dispatch thread.
        final int eventId = getEventId(event.getType());
        final long time = System.currentTimeMillis();
        final int modifiers = getKeyModifiers(event);
        final int keyCode = getKeyCode(eventId, event.getKeyCode());
        final char keyChar = getKeyChar(event);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                KeyEvent ev = new KeyEvent(component, eventId, time, modifiers, keyCode, keyChar);
                // When Gecko gives no character for a non-action key, the char is taken from the
                // key code: keydown of A gives code 65 and char code 0, so the char becomes 'a',
                // or 'A' with Shift held.
                if (keyChar == '\0' && !ev.isActionKey()) {
                    char ch = (char) keyCode;
                    if (Character.isLetter(ch) && (modifiers & KeyEvent.SHIFT_DOWN_MASK) == 0) {
                        ch = Character.toLowerCase(ch);
                    }
                    ev.setKeyChar(ch);
                }

                Window window = SwingUtilities.getWindowAncestor(component);
                AWTKeyStroke currentStroke = AWTKeyStroke.getAWTKeyStrokeForEvent(ev);
                // Checks the stroke against the window's traversal key sets, so with default
                // settings a plain Tab press matches forward traversal.
                boolean isForwardTraversalKey =
                        window.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS).contains(currentStroke);
                boolean isBackwardTraversalKey =
                        window.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS).contains(currentStroke);

                // If event is a focus traversal key do not dispatch it to mozilla.
                if (isForwardTraversalKey || isBackwardTraversalKey) {
                    // Traversal keys go straight to the component's own key listeners by event id
                    // and never reach onDispatchEvent.
                    KeyListener[] keyListeners = component.getKeyListeners();
                    for (KeyListener listener : keyListeners) {
                        switch (ev.getID()) {
                            case KeyEvent.KEY_TYPED:
                                listener.keyTyped(ev);
                                break;
                            case KeyEvent.KEY_PRESSED:
                                listener.keyPressed(ev);
                                break;
                            case KeyEvent.KEY_RELEASED:
                                listener.keyReleased(ev);
                                break;
                        }
                    }
                    return;
                }
                ((MozillaComponent) component).onDispatchEvent(ev);
            }
        });
    }


    /**
     * keydown maps to KEY_PRESSED, keyup to KEY_RELEASED, and keypress or any other type to
     * KEY_TYPED.
     */
    private int getEventId(String type) {
        if (type.equals("keydown")) {
            return KeyEvent.KEY_PRESSED;
        } else if (type.equals("keyup")) {
            return KeyEvent.KEY_RELEASED;
        } else if (type.equals("keypress")) {
            return KeyEvent.KEY_TYPED;
        } else {
            return KeyEvent.KEY_TYPED;
        }
    }

    /**
     * Maps each DOM modifier flag to the matching extended AWT mask, so Ctrl plus Shift gives
     * CTRL_DOWN_MASK | SHIFT_DOWN_MASK.
     */
    private int getKeyModifiers(nsIDOMKeyEvent event) {
        int modifiers = 0;
        if (event.getShiftKey()) {
            modifiers |= KeyEvent.SHIFT_DOWN_MASK;
        }
        if (event.getCtrlKey()) {
            modifiers |= KeyEvent.CTRL_DOWN_MASK;
        }
        if (event.getMetaKey()) {
            modifiers |= KeyEvent.META_DOWN_MASK;
        }
        if (event.getAltKey()) {
            modifiers |= KeyEvent.ALT_DOWN_MASK;
        }
        return modifiers;
    }

    private int getKeyCode(int eventId, long eventKeyCode) {
        // AWT rejects a KEY_TYPED event whose key code is not VK_UNDEFINED, so typed events always
        // carry that code.
        if (KeyEvent.KEY_TYPED == eventId) {
            return KeyEvent.VK_UNDEFINED;
        }

        int keyCode = (int) eventKeyCode;
        // Codes in the KeyCodesUtil table are translated, for example 188 becomes VK_COMMA;
        // unmapped codes such as 65 pass through unchanged as the AWT code.
        int awtCode = KeyCodesUtil.getAwtKeyCode(keyCode);
        if (awtCode != -1) {
            return awtCode;
        }

        return keyCode;
    }

    private char getKeyChar(nsIDOMKeyEvent keyEvent) {
        long keyChar = keyEvent.getCharCode();
        // A char code of 0 means Gecko produced no character; it is returned as the null char,
        // which dispatchKeyEvent then fills in from the key code.
        if (keyChar == 0) {
            return '\0';
        }
        return (char) keyChar;
    }

    private void dispatchMouseEvent(nsIDOMMouseEvent event) {
        final String type = event.getType();
        int eventKind;
        // click and dblclick both become MOUSE_CLICKED and are told apart later by the click
        // count; unknown types are logged and dropped.
        if (type.equals("click") || type.equals("dblclick")) {
            eventKind = MouseEvent.MOUSE_CLICKED;
        } else if (type.equals("mousedown")) {
            eventKind = MouseEvent.MOUSE_PRESSED;
        } else if (type.equals("mouseup")) {
            eventKind = MouseEvent.MOUSE_RELEASED;
        } else if (type.equals("mousemove")) {
            eventKind = MouseEvent.MOUSE_MOVED;
        } else {
            logger.error("Unknown mouse event type " + type);
            return;
        }
        final int id = eventKind;

        final long time = System.currentTimeMillis();
        int modifiers = 0;
        if (event.getShiftKey()) {
            modifiers |= MouseEvent.SHIFT_DOWN_MASK;
        }
        if (event.getCtrlKey()) {
            modifiers |= MouseEvent.CTRL_DOWN_MASK;
        }
        if (event.getMetaKey()) {
            modifiers |= MouseEvent.META_DOWN_MASK;
        }
        if (event.getAltKey()) {
            modifiers |= MouseEvent.ALT_DOWN_MASK;
        }
        // DOM buttons 0, 1 and 2 are left, middle and right, and map to BUTTON1 to BUTTON3. Any
        // other value sets no button, and the event is created with button 0. A move reports 0
        // with no button pressed, so it sets no button either.
        if (event.getButton() == 0 && id != MouseEvent.MOUSE_MOVED) {
            modifiers |= MouseEvent.BUTTON1_DOWN_MASK;
        }
        if (event.getButton() == 1) {
            modifiers |= MouseEvent.BUTTON2_DOWN_MASK;
        }
        if (event.getButton() == 2) {
            modifiers |= MouseEvent.BUTTON3_DOWN_MASK;
        }

        final int modifierFlags = modifiers;
        // Client coordinates are relative to the content viewport and are used unchanged as
        // component coordinates.
        final int clientX = event.getClientX();
        final int clientY = event.getClientY();

        // Press, release and move events keep a click count of 0.
        int clickCount = 0;
        if ("click".equals(event.getType())) {
            clickCount = 1;
        } else if ("dblclick".equals(event.getType())) {
            clickCount = 2;
        }
        final int clickCountF = clickCount;
        int javaButton = 0;
        // Chooses the button by the same rules as the modifier masks above, for example DOM button
        // 2 gives BUTTON3.
        if (event.getButton() == 0 && id != MouseEvent.MOUSE_MOVED) {
            javaButton = MouseEvent.BUTTON1;
        } else if (event.getButton() == 1) {
            javaButton = MouseEvent.BUTTON2;
        } else if (event.getButton() == 2) {
            javaButton = MouseEvent.BUTTON3;
        }
        final int button = javaButton;

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                MouseEvent mouseEvent = new MouseEvent(component, id, time, modifierFlags, clientX, clientY, clickCountF, false, button);
                // From Java 1.7 on, the event goes through onDispatchEvent; earlier runtimes call
                // the component's mouse or motion listeners directly by event id.
                if (isJava7OrLater()) {
                    ((MozillaComponent) component).onDispatchEvent(mouseEvent);
                } else {
                    if (mouseEvent.getID() == MouseEvent.MOUSE_MOVED) {
                        for (MouseMotionListener ml : component.getMouseMotionListeners()) {
                            ml.mouseMoved(mouseEvent);
                        }
                    } else {
                        for (MouseListener l : component.getMouseListeners()) {
                            switch (mouseEvent.getID()) {
                                case MouseEvent.MOUSE_CLICKED:
                                    l.mouseClicked(mouseEvent);
                                    break;
                                case MouseEvent.MOUSE_PRESSED:
                                    l.mousePressed(mouseEvent);
                                    break;
                                case MouseEvent.MOUSE_RELEASED:
                                    l.mouseReleased(mouseEvent);
                                    break;
                            }
                        }
                    }
                }
            }

            private boolean isJava7OrLater() {
                // Parses the specification version as a float, so 1.6 fails the check and takes
                // the listener path, while 1.7 passes it.
                return Float.valueOf(System.getProperty("java.specification.version")) >= 1.7f;
            }
        });
    }

}
