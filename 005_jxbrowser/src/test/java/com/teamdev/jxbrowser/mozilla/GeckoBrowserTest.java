package com.teamdev.jxbrowser.mozilla;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamdev.jxbrowser.gecko.WebBrowser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The gecko layer under a MozillaBrowser: navigation that waits, scripts through the page's
 * status, the DOM bridge, and a window the page closes.
 */
@Timeout(30)
class GeckoBrowserTest {

    @TempDir
    static Path pages;

    private MozillaBrowser browser;
    private WebBrowser peer;

    @BeforeAll
    static void startEngine() throws Exception {
        Files.writeString(pages.resolve("one.html"), "<html><head><title>One</title></head>"
                + "<body><p id='p'>first</p></body></html>");
    }

    @BeforeEach
    void createBrowser() {
        browser = TestBrowsers.create();
        peer = browser.getPeer();
    }

    @AfterEach
    void disposeBrowser() {
        browser.dispose();
    }

    @Test
    void navigateWithTimeoutReturnsOnceThePageHasLoaded() {
        String url = pages.resolve("one.html").toUri().toString();
        peer.navigate(url, null, 10000);
        assertEquals("One", peer.getTitle());
        assertEquals(url, peer.getLocationURL());
    }

    @Test
    void aScriptKeepsThePageStatusItSetsAndItsListenersSeeOnlyThatStatus() {
        List<String> statuses = new CopyOnWriteArrayList<String>();
        peer.addStatusChangeListener(e -> statuses.add(e.getStatus()));
        peer.setContent("<html><body>x</body></html>");
        peer.evaluateScript("window.status = 'busy'");
        assertEquals("busy", peer.evaluateScript("window.status"));
        assertTrue(statuses.contains("busy"));
        assertFalse(statuses.stream().anyMatch(s -> s.contains("\u0001")), statuses.toString());
    }

    @Test
    void domProxiesStandForTheEngineNodesBothWays() {
        peer.navigate(pages.resolve("one.html").toUri().toString(), null, 10000);
        Document document = peer.getDocument();
        assertEquals(document.getDocumentElement(), document.getDocumentElement());
        Element paragraph = document.getElementById("p");
        assertEquals("first", paragraph.getFirstChild().getNodeValue());
        Element added = document.createElement("p");
        paragraph.getParentNode().appendChild(added);
        assertEquals(2, document.getElementsByTagName("p").getLength());
        assertEquals(added, document.getElementsByTagName("p").item(1));
    }

    @Test
    void aWindowThePageClosesDisposesTheBrowser() {
        List<String> disposed = new CopyOnWriteArrayList<String>();
        peer.addDisposeListener(() -> disposed.add("disposed"));
        peer.setContent("<html><body>x</body></html>");
        try {
            peer.evaluateScript("window.close()");
        } catch (RuntimeException e) {
            // the window may be gone before the script's result is read
        }
        assertEquals(List.of("disposed"), disposed);
        assertTrue(peer.isDisposed());
    }
}
