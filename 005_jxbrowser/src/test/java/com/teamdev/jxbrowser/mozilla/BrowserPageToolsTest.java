/*
 * Tests what a shown page offers beyond display: clipboard copy, cut and paste, text search,
 * source view, saving to a file, rendering to an image, MIME type checks, printing and print
 * preview. Each test gets a fresh browser showing PAGE from the before-each hook, and the
 * after-each hook disposes it. The printing test sends jobs to the directory named by the
 * gecko.print.dir system property and puts the old value back afterwards. The preview test reads
 * the current preview page on the engine thread, so that all navigation calls made before it have
 * taken effect.
 */
package com.teamdev.jxbrowser.mozilla;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamdev.jxbrowser.Feature;
import com.teamdev.jxbrowser.gecko.BrowserClipboard;
import com.teamdev.jxbrowser.gecko.SearchParams;
import com.teamdev.jxbrowser.gecko.printing.PrintProgressListener;
import com.teamdev.jxbrowser.gecko.printing.PrintSettings;
import com.teamdev.jxbrowser.gecko.printing.WebBrowserPrintingImpl;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOMManager;
import com.teamdev.jxbrowser.print.PrintEvent;
import com.teamdev.jxbrowser.print.PrintListener;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.mozilla.interfaces.nsIDocShell;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsIWebBrowserPrint;
import org.w3c.dom.Node;

import stubs.gecko.Printer;

/**
 * What the browser does with the page it shows: clipboard, find, source view, saving, snapshot
 * and MIME types, printing to the machine's default printer (the engine's file printer here) and
 * print preview.
 */
@Timeout(30)
class BrowserPageToolsTest {
    /**
     * The title "Tools", the paragraph text "Alpha beta alpha" and the field value "typed" are the
     * strings that the assertions below look for.
     */
    private static final String PAGE = "<html><head><title>Tools</title></head><body><p>Alpha beta alpha</p>"
            + "<input id=\"field\" value=\"typed\"></body></html>";

    @TempDir
    static Path dir;

    private MozillaBrowser browser;

    @BeforeEach
    void showPage() {
        browser = TestBrowsers.show(PAGE);
    }

    @AfterEach
    void dispose() {
        browser.dispose();
    }

    /**
     * Reads the system clipboard as plain text; the cast assumes the clipboard currently holds a
     * string.
     */
    private static String clipboardText() throws Exception {
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    /**
     * Reads the field's value through script rather than the DOM, so the test sees what cut and
     * paste really left in the input.
     */
    private String fieldValue() {
        return browser.executeScript("document.getElementById('field').value");
    }

    @Test
    void clipboardCopiesThePageSelectionAndCutsAndPastesInATextField() throws Exception {
        BrowserClipboard clipboard = browser.getPeer().getClipboardSupport();
        // Selects the whole document before copying, so the clipboard text has to include the
        // paragraph.
        clipboard.selectAll();
        clipboard.copySelectionToClipboard();
        assertTrue(clipboard.canCopySelection());
        assertTrue(clipboardText().contains("Alpha beta alpha"), clipboardText());

        // The DOM node is passed to the field-level calls so that selecting, cutting and pasting
        // act inside the input and not on the page selection.
        Node field = browser.getPeer().getDocument().getElementById("field");
        clipboard.selectAll(field);
        clipboard.cutSelection(field);
        assertEquals("", fieldValue());
        assertEquals("typed", clipboardText());
        // Pasting twice proves that the clipboard keeps its content after a paste: "typed" plus
        // "typed" gives "typedtyped".
        clipboard.pasteClipboardContent(field);
        clipboard.pasteClipboardContent(field);
        assertEquals("typedtyped", fieldValue());
    }

    @Test
    void findFollowsCaseAndWrapAndSelectsTheMatch() throws Exception {
        SearchParams caseSensitive = new SearchParams(false, true, false, false, false);
        // The page holds one lowercase "alpha" after the capitalized one, so the first search
        // finds it and the repeat finds nothing further on.
        assertTrue(browser.find("alpha", caseSensitive));
        assertFalse(browser.find("alpha", caseSensitive));
        // The same search with the third flag set succeeds again, which the test name ties to
        // wrapping round to the start.
        assertTrue(browser.find("alpha", new SearchParams(false, true, true, false, false)));
        assertTrue(browser.find("Alpha", new SearchParams(true, true, false, false, false)));
        assertFalse(browser.find("gamma"));
        // The last successful search matched "Alpha", so copying the selection proves that find
        // also selects the match.
        browser.getPeer().getClipboardSupport().copySelectionToClipboard();
        assertTrue(browser.getPeer().getClipboardSupport().canCopySelection());
        assertEquals("Alpha", clipboardText());
    }

    @Test
    void sourceViewSavedPageSnapshotAndMimeTypes() throws Exception {
        // The location is saved so the test can check that leaving source view returns to the same
        // page.
        String location = browser.getCurrentLocation();
        browser.getPeer().displayAsSource(true);
        // Switching to source view loads a new document, so waitReady is needed before the
        // location and content are read.
        browser.waitReady();
        assertTrue(browser.getCurrentLocation().startsWith("view-source:"), browser.getCurrentLocation());
        assertTrue(browser.getContent("text/plain").contains("<input id=\"field\""), browser.getContent("text/plain"));
        browser.getPeer().displayAsSource(false);
        browser.waitReady();
        // The title and the location are compared together, so a failure shows both values.
        assertEquals(List.of("Tools", location), List.of(browser.getTitle(), browser.getCurrentLocation()));

        Path saved = dir.resolve("saved.html");
        browser.saveWebPage(saved.toFile(), "text/html");
        assertTrue(new String(Files.readAllBytes(saved), StandardCharsets.UTF_8).contains("Alpha beta alpha"));

        // The component gets a real size only once it is in a visible frame, and the Swing calls
        // run on the event thread through invokeAndWait.
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            frame.add(browser.getComponent());
            frame.setSize(320, 240);
            frame.setVisible(true);
        });
        BufferedImage page = (BufferedImage) browser.toImage(false);
        // An image of the visible page must have exactly the component's current size.
        assertEquals(browser.getComponent().getSize(), new Dimension(page.getWidth(), page.getHeight()));
        // The Dimension overload renders at the requested size, here 200 by 100, whatever size the
        // component has.
        BufferedImage sized = (BufferedImage) browser.toImage(new Dimension(200, 100));
        assertEquals(List.of(200, 100), List.of(sized.getWidth(), sized.getHeight()));
        SwingUtilities.invokeAndWait(frame::dispose);

        assertTrue(browser.isMimeTypeSupported("image/png"));
        assertTrue(browser.isMimeTypeSupported("application/xml"));
        assertFalse(browser.isMimeTypeSupported("application/x-unknown"));
    }

    @Test
    void printingReportsStartProgressAndFinishAndARefusedJobIsCanceled() throws Exception {
        // The list is copy-on-write because listener callbacks may come from engine threads while
        // the test thread reads it.
        List<String> events = new CopyOnWriteArrayList<String>();
        PrintListener listener = new PrintListener() {
            public void started(PrintEvent event) {
                events.add("started");
            }

            public void progressChanged(PrintEvent event) {
                events.add(event.getCurrentProgress() + "/" + event.getMaxProgress());
            }

            public void finished(PrintEvent event) {
                events.add("finished");
            }

            public void canceled(PrintEvent event) {
                events.add("canceled");
            }
        };
        Path printed = Files.createDirectory(dir.resolve("printer"));
        // The old property value is kept so the finally block can restore it, or clear it if it
        // was unset.
        String printDir = System.getProperty("gecko.print.dir");
        System.setProperty("gecko.print.dir", printed.toString());
        try {
            browser.print(listener);
            // A one-page job reports exactly started, progress 1 of 1, and finished, in that
            // order.
            assertEquals(List.of("started", "1/1", "finished"), events);
            try (java.util.stream.Stream<Path> jobs = Files.list(printed)) {
                // The job file's name is not known in advance, so the first entry in the print
                // directory is read and must contain the page text.
                assertTrue(new String(Files.readAllBytes(jobs.findFirst().get()), StandardCharsets.UTF_8)
                        .contains("Alpha beta alpha"));
            }
            // a page whose scripts are off keeps them off while it prints
            browser.getConfigurable().disableFeature(Feature.JAVASCRIPT);
            browser.waitReady();
            // The doc shell is reached through the browser's interface requestor so the callback
            // below can read the JavaScript flag at the moment printing starts.
            nsIDocShell docShell = XPCOMManager.getInstance().getInterface(XPCOMManager.getInstance()
                    .queryInterface(browser.getPeer().getNsIWebBrowser(), nsIInterfaceRequestor.class), nsIDocShell.class);
            // A lower-level printing object is used directly, because its start callback receives
            // the print settings.
            new WebBrowserPrintingImpl(browser.getPeer()).print(new PrintProgressListener() {
                public void printingStarted(PrintSettings settings) {
                    events.add("scripts " + docShell.getAllowJavascript());
                }

                public void progressChanged(int current, int maximum) {
                }

                public void printingFinished() {
                }
            });
            // The start callback has added the doc shell's JavaScript flag, and it must still be
            // false once scripts are disabled.
            assertEquals("scripts false", events.get(events.size() - 1));

            events.clear();
            // Pointing the print directory at a regular file makes the job fail, and the
            // listener's last event must then be "canceled".
            System.setProperty("gecko.print.dir", Files.createFile(dir.resolve("not-a-printer")).toString());
            browser.print(listener);
            assertEquals("canceled", events.get(events.size() - 1));
        } finally {
            if (printDir == null) {
                System.clearProperty("gecko.print.dir");
            } else {
                System.setProperty("gecko.print.dir", printDir);
            }
        }
    }

    /** The page the engine's preview shows, read on the engine thread after the calls queued before. */
    private int previewPage() {
        // A one-element array lets the lambda hand back a value, since a lambda cannot assign a
        // local variable.
        int[] page = new int[1];
        XPCOM.invokeAndWait(() -> page[0] = ((Printer) ((nsIInterfaceRequestor) browser.getPeer().getNsIWebBrowser()
                .getContentDOMWindow().queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID))
                .getInterface(nsIWebBrowserPrint.NS_IWEBBROWSERPRINT_IID)).getPreviewPage());
        return page[0];
    }

    @Test
    void printPreviewCountsThePagesAndNavigatesBetweenThem() throws Exception {
        // 130 preformatted lines are enough to make the preview three pages long.
        browser.setContent(TestBrowsers.html("Long", "<pre>" + "line\n".repeat(130) + "</pre>"));
        browser.waitReady();
        WebBrowserPrintingImpl printing = new WebBrowserPrintingImpl(browser.getPeer());
        printing.setPrintPreviewMode(true);
        assertTrue(printing.isPrintPreviewMode());
        assertEquals(3, printing.getPrintPreviewPageNumbers());
        // PRINTPREVIEW_END, then PRINTPREVIEW_PREV_PAGE
        printing.printPreviewNavigate((short) 4, 0);
        // After jumping to the end, the preview is on page 3 of 3; one step back puts it on page
        // 2.
        assertEquals(3, previewPage());
        printing.printPreviewNavigate((short) 1, 0);
        assertEquals(2, previewPage());
        // Refreshing the preview sends it back to page 1.
        printing.updatePrintPreview();
        assertEquals(1, previewPage());
        printing.setPrintPreviewMode(false);
        assertFalse(printing.isPrintPreviewMode());
    }
}
