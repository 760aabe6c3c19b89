/*
 * Tests how content the engine does not display is downloaded, and how pages open new windows. A
 * download handler, when set, is asked whether to allow each download and where to save it; once
 * it is set to null, a file chooser appears instead and the file is saved where the user picks.
 * Window requests made by page script go to the NewWindowManager set on BrowserServices, which
 * returns a container for the new browser or null to refuse. The pages are written once to a
 * class-wide temporary directory, while each test gets its own downloads directory.
 */
package com.teamdev.jxbrowser.mozilla;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamdev.jxbrowser.Browser;
import com.teamdev.jxbrowser.BrowserServices;
import com.teamdev.jxbrowser.NewWindowParams;
import com.teamdev.jxbrowser.gecko.download.DownloadHandler;
import com.teamdev.jxbrowser.gecko.download.DownloadTransaction;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Content the engine does not display goes to the helper-app dialog; a window a page opens
 * goes through the window creator to the NewWindowManager.
 */
@Timeout(30)
class DownloadsAndNewWindowsTest {
    /**
     * The test compares these exact bytes with the downloaded file.
     */
    private static final byte[] ARCHIVE = {'P', 'K', 3, 4, 42};

    @TempDir
    static Path pages;

    @TempDir
    Path downloads;

    @BeforeAll
    static void startEngine() throws Exception {
        Files.write(pages.resolve("archive.zip"), ARCHIVE);
        Files.writeString(pages.resolve("start.html"), "<html><head><title>Start</title></head><body>start</body></html>");
        Files.writeString(pages.resolve("child.html"), "<html><head><title>Child</title></head><body>child</body></html>");
    }

    @AfterEach
    void noNewWindowManager() {
        // The window manager is global, so it is reset after each test to keep it from reaching
        // later tests.
        BrowserServices.getInstance().setNewWindowManager(null);
    }

    private static MozillaBrowser startPage() {
        return TestBrowsers.load(pages.resolve("start.html").toUri().toString());
    }

    private static String archiveURL() {
        return pages.resolve("archive.zip").toUri().toString();
    }

    /**
     * Allows or refuses every download; an allowed one goes to the downloads directory as "got.zip".
     */
    private class Handler implements DownloadHandler {
        private final boolean allow;
        /**
         * Records "name from URL" for each download offered, so a test can check the suggested
         * file name and the source of each offer.
         */
        final List<String> offered = new CopyOnWriteArrayList<String>();
        /**
         * Counts down once when a download finishes; tests wait on it rather than polling for the
         * file.
         */
        final CountDownLatch finished = new CountDownLatch(1);
        /**
         * Volatile because it is written on the thread that reports the finished download and read
         * on the test thread.
         */
        volatile String finishedOn;

        Handler(boolean allow) {
            this.allow = allow;
        }

        public boolean allowDownloadTransaction(DownloadTransaction transaction) {
            offered.add(transaction.getSuggestedFileName() + " from " + transaction.getSourceURL());
            return allow;
        }

        public String getDownloadsDirPath(DownloadTransaction transaction) {
            return downloads.toString();
        }

        public String getDestinationFileName(DownloadTransaction transaction) {
            return "got.zip";
        }

        public void downloadFinished(DownloadTransaction transaction) {
            finishedOn = Thread.currentThread().getName();
            finished.countDown();
        }
    }

    @Test
    void aDownloadHandlerDecidesWhereAnArchiveGoesAndHearsWhenItIsSaved() throws Exception {
        MozillaBrowser browser = startPage();
        Handler handler = new Handler(true);
        browser.setDownloadHandler(handler);
        browser.navigate(archiveURL());
        assertTrue(handler.finished.await(10, TimeUnit.SECONDS));
        assertEquals(List.of("archive.zip from " + archiveURL()), handler.offered);
        // The finish callback is expected to run on the library's event thread, not on the test
        // thread.
        assertEquals("BrowserEventsThread", handler.finishedOn);
        assertArrayEquals(ARCHIVE, Files.readAllBytes(downloads.resolve("got.zip")));
        // A download does not replace the page on display, so the title is still that of the start
        // page.
        browser.waitReady();
        assertEquals("Start", browser.getTitle());
        browser.dispose();
    }

    @Test
    void aRefusedDownloadIsNotSaved() throws Exception {
        MozillaBrowser browser = startPage();
        Handler handler = new Handler(false);
        browser.setDownloadHandler(handler);
        browser.navigate(archiveURL());
        browser.waitReady();
        assertEquals(1, handler.offered.size());
        // Half a second without the callback is taken to mean that the refused download never
        // finishes.
        assertFalse(handler.finished.await(500, TimeUnit.MILLISECONDS));
        assertFalse(Files.exists(downloads.resolve("got.zip")));
        browser.dispose();
    }

    /**
     * Searches the component tree depth first and returns the first file chooser found, or null if
     * there is none.
     */
    private static JFileChooser find(Container container) {
        for (Component component : container.getComponents()) {
            JFileChooser chooser = component instanceof JFileChooser ? (JFileChooser) component
                    : component instanceof Container ? find((Container) component) : null;
            if (chooser != null) {
                return chooser;
            }
        }
        return null;
    }

    @Test
    void onceTheHandlerIsRemovedTheArchiveIsSavedWhereTheUserChooses() throws Exception {
        MozillaBrowser browser = startPage();
        browser.setDownloadHandler(new Handler(false));
        // Setting the handler and then clearing it checks that null really removes the handler
        // instead of keeping the one that refuses.
        browser.setDownloadHandler(null);
        browser.navigate(archiveURL());
        JFileChooser chooser = null;
        // The dialog opens asynchronously, so every showing window is checked every 20 ms until
        // one contains a file chooser; the test timeout ends the loop if it never does.
        while (chooser == null) {
            Thread.sleep(20);
            for (Window window : Window.getWindows()) {
                chooser = chooser == null && window.isShowing() ? find(window) : chooser;
            }
        }
        // The chooser is pre-filled with the suggested file name.
        assertEquals("archive.zip", chooser.getSelectedFile().getName());
        Path chosen = downloads.resolve("chosen.zip");
        JFileChooser dialog = chooser;
        // The selection is changed and approved on the Swing event thread, as Swing components
        // require.
        SwingUtilities.invokeAndWait(() -> {
            dialog.setSelectedFile(chosen.toFile());
            dialog.approveSelection();
        });
        // The file can exist before it has been fully written, so the loop waits until it is at
        // least as long as ARCHIVE.
        while (!Files.exists(chosen) || Files.size(chosen) < ARCHIVE.length) {
            Thread.sleep(20);
        }
        assertArrayEquals(ARCHIVE, Files.readAllBytes(chosen));
        browser.dispose();
    }

    @Test
    void aWindowThePageOpensIsOfferedToTheNewWindowManagerAndItsContainerGetsTheBrowser() throws Exception {
        List<NewWindowParams> asked = new CopyOnWriteArrayList<NewWindowParams>();
        List<Browser> inserted = new CopyOnWriteArrayList<Browser>();
        // The manager records each request and returns a container that only keeps the browser it
        // is given.
        BrowserServices.getInstance().setNewWindowManager(params -> {
            asked.add(params);
            return inserted::add;
        });
        MozillaBrowser browser = startPage();
        browser.executeScript("window.open('child.html')");
        String child = pages.resolve("child.html").toUri().toString();
        // The requested URL is already resolved against the start page, and the parent is the
        // browser whose script opened the window.
        assertEquals(child, asked.get(0).getURL());
        assertSame(browser, asked.get(0).getParent());
        Browser opened = inserted.get(0);
        opened.waitReady();
        assertEquals("Child", opened.getTitle());
        assertEquals(child, opened.getCurrentLocation());
        opened.dispose();
        browser.dispose();
    }

    @Test
    void aWindowTheManagerDeclinesIsNotOpened() {
        // Returning null declines the request, so window.open returns null to the script and the
        // check gives "true".
        BrowserServices.getInstance().setNewWindowManager(params -> null);
        MozillaBrowser browser = startPage();
        assertEquals("true", browser.executeScript("window.open('child.html') == null"));
        browser.dispose();
    }
}
