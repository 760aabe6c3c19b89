/*
 * Checks page JavaScript run from Java, including its errors and Java functions the page can call.
 * Then checks the notifications one load sends to request, status, title and history listeners,
 * plus the context-menu handler, security-state flags and dispose events. Pages are plain HTML
 * files written to a class-wide temporary folder and loaded by file URI, and each test creates its
 * own browser from the shared factory and disposes it at the end.
 */
package com.teamdev.jxbrowser.mozilla;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamdev.jxbrowser.gecko.events.ContextMenuEvent;
import com.teamdev.jxbrowser.gecko.events.ContextMenuListener;
import com.teamdev.jxbrowser.gecko.events.HistoryChangeEvent;
import com.teamdev.jxbrowser.gecko.events.LocationEvent;
import com.teamdev.jxbrowser.gecko.events.ProgressEvent;
import com.teamdev.jxbrowser.gecko.events.RequestListener;
import com.teamdev.jxbrowser.gecko.events.SecurityEvent;
import com.teamdev.jxbrowser.gecko.events.StateEvent;
import com.teamdev.jxbrowser.gecko.events.StatusEvent;
import com.teamdev.jxbrowser.script.JavaScriptException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Page JavaScript and Java functions called from it, and the events of a browser.
 */
@Timeout(30)
class ScriptsAndEventsTest {
    @TempDir
    static Path pages;

    /**
     * Files.writeString returns the path it wrote, so the page's file URI comes straight from the
     * write.
     */
    private static String page(String name, String html) throws Exception {
        return Files.writeString(pages.resolve(name), html).toUri().toString();
    }

    @Test
    void scriptsComputeOverThePageFailWithJavaScriptExceptionAndCallRegisteredJavaFunctions() throws Exception {
        MozillaBrowser browser = TestBrowsers.create();
        browser.navigate(page("script.html", "<html><body><p id='p'>two</p></body></html>"));
        browser.waitReady();
        // The value of the last expression comes back as a Java String; a statement with no value,
        // such as a var declaration, yields null.
        assertEquals("two words", browser.executeScript("document.getElementById('p').textContent + ' words'"));
        assertNull(browser.executeScript("var unused = 1"));
        // Calling an undefined function surfaces as JavaScriptException, and its message must name
        // the function.
        JavaScriptException error = assertThrows(JavaScriptException.class, () -> browser.executeScript("noSuchFunction()"));
        assertTrue(error.getMessage().contains("noSuchFunction"), error.getMessage());

        List<Object> received = new CopyOnWriteArrayList<Object>();
        // Registered as window.joinInJava. JavaScript numbers arrive as Double, so 2 * 3 arrives
        // as 6.0 and the result reads "two times 6.0"; received keeps the arguments in call order.
        browser.registerFunction("joinInJava", args -> {
            received.addAll(Arrays.asList(args));
            return args[1] + " times " + args[0];
        });
        assertEquals("two times 6.0", browser.executeScript("window.joinInJava(2 * 3, document.getElementById('p').textContent)"));
        assertEquals(List.of(6.0, "two"), received);
        browser.dispose();
    }

    @Test
    void aLoadTellsRequestStatusTitleAndHistoryListenersAndAContextMenuReachesTheHandler() throws Exception {
        String first = page("first.html", "<html><head><title>First</title></head><body>1</body></html>");
        String second = page("second.html", "<html><head><title>Second</title></head>"
                + "<body><a id='link' href='first.html'>back</a><script>window.status = 'welcome';</script></body></html>");
        MozillaBrowser browser = TestBrowsers.create();
        browser.navigate(first);
        browser.waitReady();

        // Listeners are added only after the first page is ready, so the list holds only what
        // loading second.html produces.
        List<String> events = new CopyOnWriteArrayList<String>();
        browser.getPeer().addRequestListener(new RequestListener() {
            public void stateChanged(StateEvent e) {
                events.add((e.isLoadingStarted() ? "started" : e.isLoadingCompleted() ? "completed" : "state")
                        + (e.isDocument() ? " document" : ""));
            }

            public void progressChanged(ProgressEvent e) {
                // Progress counts bytes; for a local file both current and maximum equal the file
                // size, which is why the expected entry is built from Files.size.
                events.add("progress " + e.getCurTotalProgress() + "/" + e.getMaxTotalProgress());
            }

            public void locationChanged(LocationEvent e) {
                events.add("location " + e.getLocation());
            }

            public void statusChanged(StatusEvent e) {
                events.add("status reading " + e.isStatusReading());
            }

            public void securityChanged(SecurityEvent e) {
                events.add("insecure " + e.isInsecure());
            }
        });
        browser.getPeer().addStatusChangeListener(e -> events.add("page status " + e.getStatus()));
        browser.getPeer().addTitleChangeListener(e -> events.add("title " + e.getTitle()));
        List<HistoryChangeEvent> history = new CopyOnWriteArrayList<HistoryChangeEvent>();
        browser.getPeer().addHistoryChangeListener(history::add);
        browser.navigate(second);
        browser.waitReady();
        long size = Files.size(pages.resolve("second.html"));
        // The whole sequence is compared exactly: document load start, insecure state, new
        // location, the status the page's inline script sets, full progress, the status flag, the
        // title, a document state change, then completion. Any extra or reordered notification
        // fails the test.
        assertEquals(List.of("started document", "insecure true", "location " + second, "page status welcome",
                "progress " + size + "/" + size, "status reading true", "title Second", "state document", "completed"), events);
        // The last history event names the new page, with back enabled because first.html comes
        // before it and forward disabled.
        HistoryChangeEvent last = history.get(history.size() - 1);
        assertEquals(second, last.getLocation());
        assertTrue(last.isBackwardEnabled());
        assertFalse(last.isForwardEnabled());

        List<ContextMenuEvent> menus = new CopyOnWriteArrayList<ContextMenuEvent>();
        browser.setContextMenuHandler(menus::add);
        // A synthetic contextmenu event with client coordinates 7 and 9 and button 2 is dispatched
        // on the link. The handler gets the link flag, the link's resolved URI (first.html in the
        // same folder, so equal to first), the A element and x of 7.
        browser.executeScript("var e = document.createEvent('MouseEvents');"
                + "e.initMouseEvent('contextmenu', true, true, null, 0, 0, 0, 7, 9, false, false, false, false, 2, null);"
                + "document.getElementById('link').dispatchEvent(e)");
        ContextMenuEvent menu = menus.get(0);
        assertEquals(ContextMenuListener.CONTEXT_LINK, menu.getContextFlags());
        assertEquals(first, menu.getAssociatedLink());
        assertEquals("A", menu.getTargetNode().getNodeName());
        assertEquals(7, menu.getX());

        List<String> disposed = new CopyOnWriteArrayList<String>();
        // Records whether the event's source is this very browser, so the single expected entry
        // shows disposal notifies once with this browser as source.
        browser.addDisposeListener(e -> disposed.add(e.getSource() == browser ? "this browser" : "other"));
        // a secure page's state: the secure bit with its strength
        SecurityEvent secure = new SecurityEvent(browser.getPeer(), null, null, RequestListener.STATE_IS_SECURE | RequestListener.STATE_SECURE_HIGH);
        // Built straight from flags rather than a load: STATE_IS_SECURE with STATE_SECURE_HIGH
        // must read as secure and high only, neither medium nor insecure.
        assertEquals(List.of(true, true, false, false), List.of(secure.isSecure(), secure.isSecureHigh(), secure.isSecureMed(), secure.isInsecure()));
        browser.dispose();
        assertEquals(List.of("this browser"), disposed);
    }
}
