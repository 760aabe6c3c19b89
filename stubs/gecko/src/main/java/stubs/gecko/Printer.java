/*
 * Part of the Gecko engine stand-in: printing a page (nsIWebBrowserPrint of its content window).
 * The page's text is laid out in pages of 60 lines of up to 80 characters and sent as plain text
 * to the Java print service named by the settings (else the default one). Unless printing is
 * silent, the printing prompt service shows its print dialog first; an abort there, or a job the
 * print service refuses, ends the print with NS_ERROR_ABORT. Preview counts and pages through
 * the same pages; its listener is told of its start and stop as that of a print.
 */
package stubs.gecko;

import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIPrintSettings;
import org.mozilla.interfaces.nsIPrintingPromptService;
import org.mozilla.interfaces.nsIWebBrowserPrint;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.Supports;

public class Printer extends Supports implements nsIWebBrowserPrint {

  /** NS_ERROR_ABORT */
  static final long NS_ERROR_ABORT = 0x80004004L;
  static final int LINES_PER_PAGE = 60;
  static final int COLUMNS = 80;

  /** nsIWebBrowserPrint.PRINTPREVIEW_GOTO_PAGENUM, _PREV_PAGE, _NEXT_PAGE, _HOME, _END */
  static final short GOTO_PAGENUM = 0;
  static final short PREV_PAGE = 1;
  static final short NEXT_PAGE = 2;
  static final short HOME = 3;
  static final long FLAGS = nsIWebProgressListener.STATE_IS_REQUEST | nsIWebProgressListener.STATE_IS_DOCUMENT
    | nsIWebProgressListener.STATE_IS_NETWORK;

  private final DomWindow window;
  private volatile boolean printing;
  private volatile boolean previewing;
  private volatile int previewPage;
  private volatile int previewPages;

  Printer(DomWindow window) {
    this.window = window;
  }

  /** The page text in pages of LINES_PER_PAGE lines. */
  List<String> pages() {
    List<String> lines = new ArrayList<String>();
    for (String line : ((DomDocument) window.getDocument()).document().wholeText().split("\n")) {
      String l = line.trim();
      do {
        lines.add(l.substring(0, Math.min(COLUMNS, l.length())));
        l = l.substring(Math.min(COLUMNS, l.length()));
      } while (!l.isEmpty());
    }
    List<String> pages = new ArrayList<String>();
    for (int i = 0; i < lines.size(); i += LINES_PER_PAGE) {
      pages.add(String.join("\n", lines.subList(i, Math.min(lines.size(), i + LINES_PER_PAGE))));
    }
    return pages;
  }

  public void print(nsIPrintSettings aThePrintSettings, nsIWebProgressListener aWPListener) {
    PrintSettingsService.Settings settings = PrintSettingsService.settings(aThePrintSettings);
    if (!settings.silent) {
      nsIPrintingPromptService prompt = (nsIPrintingPromptService) Mozilla.getInstance().getServiceManager()
        .getServiceByContractID("@mozilla.org/embedcomp/printingprompt-service;1",
          nsIPrintingPromptService.NS_IPRINTINGPROMPTSERVICE_IID);
      prompt.showPrintDialog(window, this, aThePrintSettings);
    }
    PrintService service = service(settings.printerName);
    List<String> pages = pages();
    Request request = request();
    printing = true;
    try {
      if (aWPListener != null) {
        aWPListener.onStateChange(null, request, nsIWebProgressListener.STATE_START | FLAGS, 0);
      }
      StringBuilder text = new StringBuilder();
      for (int i = 0; i < pages.size(); i++) {
        text.append(i == 0 ? "" : "\f").append(pages.get(i));
        if (aWPListener != null) {
          aWPListener.onProgressChange(null, request, i + 1, pages.size(), i + 1, pages.size());
        }
      }
      long status = 0;
      try {
        service.createPrintJob().print(new SimpleDoc(text.toString(), DocFlavor.STRING.TEXT_PLAIN, null), null);
      } catch (PrintException e) {
        status = NS_ERROR_ABORT;
      }
      request.pending = false;
      if (aWPListener != null) {
        aWPListener.onStateChange(null, request, nsIWebProgressListener.STATE_STOP | FLAGS, status);
      }
      if (status != 0) {
        throw new XPCOMException(NS_ERROR_ABORT, "The print was aborted");
      }
    } finally {
      printing = false;
    }
  }

  /** The request a print or preview of the shown page reports. */
  private Request request() {
    return new Request(URI.create(window.getBrowser().getCurrentURI().getSpec(), null), window.getBrowser(), null);
  }

  private static PrintService service(String name) {
    for (PrintService s : PrintServiceLookup.lookupPrintServices(DocFlavor.STRING.TEXT_PLAIN, null)) {
      if (s.getName().equals(name)) {
        return s;
      }
    }
    PrintService s = PrintServiceLookup.lookupDefaultPrintService();
    if (s == null) {
      throw new XPCOMException(WebBrowser.NS_ERROR_FAILURE, "No printer");
    }
    return s;
  }

  public boolean getDoingPrint() {
    return printing;
  }

  public boolean getDoingPrintPreview() {
    return previewing;
  }

  public void printPreview(nsIPrintSettings aThePrintSettings, nsIDOMWindow aChildDOMWin, nsIWebProgressListener aWPListener) {
    Request request = request();
    if (aWPListener != null) {
      aWPListener.onStateChange(null, request, nsIWebProgressListener.STATE_START | FLAGS, 0);
    }
    previewPages = pages().size();
    previewPage = 1;
    previewing = true;
    request.pending = false;
    if (aWPListener != null) {
      aWPListener.onStateChange(null, request, nsIWebProgressListener.STATE_STOP | FLAGS, 0);
    }
  }

  /** The page the preview shows (nothing is painted: this is the page a screen would show). */
  public int getPreviewPage() {
    return previewPage;
  }

  public void exitPrintPreview() {
    previewing = false;
  }

  public int getPrintPreviewNumPages() {
    return previewing ? previewPages : pages().size();
  }

  public void printPreviewNavigate(short aNavType, int aPageNum) {
    int page = aNavType == GOTO_PAGENUM ? aPageNum : aNavType == PREV_PAGE ? previewPage - 1
      : aNavType == NEXT_PAGE ? previewPage + 1 : aNavType == HOME ? 1 : previewPages;
    previewPage = Math.max(1, Math.min(previewPages, page));
  }
}
