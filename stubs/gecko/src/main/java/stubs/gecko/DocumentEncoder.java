/*
 * Part of the Gecko engine stand-in: the document encoder
 * (@mozilla.org/layout/documentEncoder;1?type=...): it serializes a loaded page's document as
 * HTML, XML or plain text.
 */
package stubs.gecko;

import org.jsoup.nodes.Document;
import org.mozilla.interfaces.nsIDOMDocument;
import org.mozilla.interfaces.nsIDocumentEncoder;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.Supports;

/**
 * Keeps the document, MIME type and flags from init for encodeToString; only OutputFormatted is
 * honoured here, while Gecko's encoder also obeys other flags such as OutputSelectionOnly.
 */
public class DocumentEncoder extends Supports implements nsIDocumentEncoder {

  /** NS_ERROR_NOT_INITIALIZED */
  static final long NS_ERROR_NOT_INITIALIZED = 0xC1F30001L;

  /** nsIDocumentEncoder.OutputFormatted: pretty-printed output. */
  static final long OUTPUT_FORMATTED = 2L;

  private DomDocument document;
  private String mimeType;
  private long flags;

  public void init(nsIDOMDocument aDocument, String aMimeType, long aFlags) {
    if (!(aDocument instanceof DomDocument)) {
      throw new XPCOMException(Supports.NS_NOINTERFACE, "Not a document of this engine: " + aDocument);
    }
    document = (DomDocument) aDocument;
    mimeType = aMimeType;
    flags = aFlags;
  }

  public String encodeToString() {
    if (document == null) {
      throw new XPCOMException(NS_ERROR_NOT_INITIALIZED, "The encoder has no document");
    }
    if ("text/plain".equals(mimeType)) {
      Document d = document.document();
      return d.body() != null ? d.body().wholeText() : d.wholeText();
    }
    Document copy = document.document().clone();
    copy.outputSettings().prettyPrint((flags & OUTPUT_FORMATTED) != 0);
    if (mimeType.contains("xml")) {
      copy.outputSettings().syntax(Document.OutputSettings.Syntax.xml);
    }
    return copy.outerHtml();
  }
}
