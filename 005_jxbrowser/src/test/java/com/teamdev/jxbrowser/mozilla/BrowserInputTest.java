/*
 * Embeds a browser's component in a visible frame and drives it with DOM events that page scripts
 * create and dispatch. It then checks what comes out on the Java side: the AWT mouse and key
 * events recorded by listeners on the component, the page's focus as document.hasFocus() reports
 * it, and the Swing tooltip shown for a titled element. Results are read only after empty
 * invokeAndWait calls have flushed the engine queue and then the AWT queue.
 */
package com.teamdev.jxbrowser.mozilla;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Input of the page reaches the browser's component as AWT events, and its focus reaches the
 * engine. The page's own scripts create and dispatch the DOM events.
 */
@Timeout(30)
class BrowserInputTest {

    private static String describe(AWTEvent event) {
        // Only mouse and key events may be passed, since anything else fails the KeyEvent cast.
        // Empty modifier text leaves a trailing space, as in the expected MOUSE_MOVED and
        // KEY_RELEASED entries.
        if (event instanceof MouseEvent) {
            MouseEvent e = (MouseEvent) event;
            return e.getID() + " " + e.getX() + "," + e.getY() + " button " + e.getButton() + " clicks "
                    + e.getClickCount() + " " + InputEvent.getModifiersExText(e.getModifiersEx());
        }
        KeyEvent e = (KeyEvent) event;
        return e.getID() + " " + KeyEvent.getKeyText(e.getKeyCode()) + " '" + e.getKeyChar() + "' "
                + InputEvent.getModifiersExText(e.getModifiersEx());
    }

    @Test
    void mouseAndKeyEventsOfThePageReachTheComponentWithTheirCodesAndModifiers() throws Exception {
        MozillaBrowser browser = TestBrowsers.create();
        Component component = browser.getComponent();
        List<String> events = new CopyOnWriteArrayList<String>();
        JFrame frame = new JFrame();
        // Showing the frame and adding the listeners both happen on the event dispatch thread,
        // before the page is loaded.
        SwingUtilities.invokeAndWait(() -> {
            frame.add(component);
            frame.setSize(300, 200);
            frame.setVisible(true);
            component.addMouseListener(new MouseListener() {
                public void mouseClicked(MouseEvent e) {
                    events.add(describe(e));
                }

                public void mousePressed(MouseEvent e) {
                    events.add(describe(e));
                }

                public void mouseReleased(MouseEvent e) {
                    events.add(describe(e));
                }

                // Enter and exit are ignored so the pointer crossing the component adds no entries
                // to the exact list checked below.
                public void mouseEntered(MouseEvent e) {
                }

                public void mouseExited(MouseEvent e) {
                }
            });
            component.addMouseMotionListener(new MouseMotionAdapter() {
                public void mouseMoved(MouseEvent e) {
                    events.add(describe(e));
                }
            });
            component.addKeyListener(new KeyListener() {
                public void keyTyped(KeyEvent e) {
                    events.add(describe(e));
                }

                public void keyPressed(KeyEvent e) {
                    events.add(describe(e));
                }

                public void keyReleased(KeyEvent e) {
                    events.add(describe(e));
                }
            });
        });
        browser.setContent("<html><body><p id='p'>text</p></body></html>");
        browser.waitReady();
        // The helpers pass client x and y, ctrl, shift and button to initMouseEvent, and alt,
        // shift, keyCode and charCode to initKeyEvent. Traced: DOM button 2 arrives as AWT button
        // 3 and button 0 as button 1, and dblclick becomes MOUSE_CLICKED with 2 clicks. A keypress
        // with charCode 88 and shift becomes KEY_TYPED 'X' with key code 0, and keyCodes 188 and 9
        // arrive as Comma and Tab.
        browser.executeScript("var p = document.getElementById('p');"
                + "function mouse(type, x, y, ctrl, shift, button) { var e = document.createEvent('MouseEvents');"
                + " e.initMouseEvent(type, true, true, null, 0, 0, 0, x, y, ctrl, false, shift, false, button, null);"
                + " p.dispatchEvent(e); }"
                + "function key(type, alt, shift, keyCode, charCode) { var e = document.createEvent('KeyEvents');"
                + " e.initKeyEvent(type, true, true, null, false, alt, shift, false, keyCode, charCode);"
                + " p.dispatchEvent(e); }"
                + "mouse('mousedown', 15, 25, true, false, 2); mouse('dblclick', 5, 6, false, true, 0); mouse('mousemove', 7, 8, false, false, 0);"
                + "key('keydown', true, false, 188, 0); key('keyup', false, false, 65, 0);"
                + "key('keypress', false, true, 0, 88); key('keydown', false, false, 9, 0);");
        // The empty calls act as barriers: the engine's queue runs first, then the AWT queue
        // delivers whatever the engine forwarded, so the list is complete before the assertion.
        XPCOM.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(List.of(
                MouseEvent.MOUSE_PRESSED + " 15,25 button 3 clicks 0 Ctrl+Button3",
                MouseEvent.MOUSE_CLICKED + " 5,6 button 1 clicks 2 Shift+Button1",
                MouseEvent.MOUSE_MOVED + " 7,8 button 0 clicks 0 ",
                KeyEvent.KEY_PRESSED + " Comma ',' Alt",
                KeyEvent.KEY_RELEASED + " A 'a' ",
                KeyEvent.KEY_TYPED + " Unknown keyCode: 0x0 'X' Shift",
                KeyEvent.KEY_PRESSED + " Tab '\t' "), events);
        // The frame is disposed on the event dispatch thread before the browser itself.
        SwingUtilities.invokeAndWait(frame::dispose);
        browser.dispose();
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, since focus changes arrive
     * asynchronously. The final assertion reports the last value seen. The '' + prefix makes the
     * script yield the text "true" or "false".
     */
    private static void awaitPageFocus(MozillaBrowser browser, String expected) throws Exception {
        for (int i = 0; i < 100 && !expected.equals(browser.executeScript("'' + document.hasFocus()")); i++) {
            Thread.sleep(50);
        }
        assertEquals(expected, browser.executeScript("'' + document.hasFocus()"));
    }

    @Test
    void focusOfTheComponentOrAClickInThePageActivatesTheEngineAndFocusElsewhereDeactivatesIt() throws Exception {
        MozillaBrowser browser = TestBrowsers.create();
        JTextField other = new JTextField("other");
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(browser.getComponent(), BorderLayout.CENTER);
            frame.add(other, BorderLayout.SOUTH);
            frame.setSize(300, 200);
            frame.setVisible(true);
        });
        browser.setContent("<html><body><p id='p'>text</p></body></html>");
        browser.waitReady();
        // Before any component has asked for focus, the page reports none.
        awaitPageFocus(browser, "false");
        SwingUtilities.invokeAndWait(() -> browser.getComponent().requestFocus());
        awaitPageFocus(browser, "true");
        SwingUtilities.invokeAndWait(other::requestFocus);
        awaitPageFocus(browser, "false");
        // Even after focus has moved to the text field, a mousedown dispatched in the page makes
        // it report focus again.
        browser.executeScript("var e = document.createEvent('MouseEvents');"
                + " e.initMouseEvent('mousedown', true, true, null, 0, 0, 0, 1, 1, false, false, false, false, 0, null);"
                + " document.getElementById('p').dispatchEvent(e);");
        awaitPageFocus(browser, "true");
        SwingUtilities.invokeAndWait(frame::dispose);
        browser.dispose();
    }

    private static String shownTooltip(Container container) {
        // Depth-first search that returns the text of the first showing JToolTip. A tooltip is
        // checked before being searched as a container, and null means none is showing.
        for (Component child : container.getComponents()) {
            String text = child instanceof JToolTip && child.isShowing() ? ((JToolTip) child).getTipText()
                    : child instanceof Container ? shownTooltip((Container) child) : null;
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static String shownTooltip() throws Exception {
        // The engine is flushed first so the pointer move has been handled. Every window is then
        // searched on the event dispatch thread, since the tip may sit in a popup window of its
        // own, and the first text found is kept.
        XPCOM.invokeAndWait(() -> { });
        // A one-element array lets the lambda hand its result out.
        String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                text[0] = text[0] != null ? text[0] : shownTooltip(window);
            }
        });
        return text[0];
    }

    @Test
    void pointerOverATitledElementShowsItsTooltipOnTheComponentAndElsewhereHidesIt() throws Exception {
        MozillaBrowser browser = TestBrowsers.create();
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(browser.getComponent());
            frame.setSize(300, 200);
            frame.setVisible(true);
        });
        browser.setContent("<html><body><p id='tip' title='Helpful hint'>hover</p><p id='plain'>plain</p></body></html>");
        browser.waitReady();
        // %s takes the element id, and the move lands at client point 10,12.
        String move = "var e = document.createEvent('MouseEvents');"
                + " e.initMouseEvent('mousemove', true, true, null, 0, 0, 0, 10, 12, false, false, false, false, 0, null);"
                + " document.getElementById('%s').dispatchEvent(e);";
        browser.executeScript(String.format(move, "tip"));
        assertEquals("Helpful hint", shownTooltip());
        browser.executeScript(String.format(move, "plain"));
        // Moving onto the untitled paragraph must hide the tip, leaving no showing tooltip.
        assertNull(shownTooltip());
        SwingUtilities.invokeAndWait(frame::dispose);
        browser.dispose();
    }
}
