/*
 * Part of the Gecko engine stand-in: the web browser object
 * (@mozilla.org/embedding/browser/nsWebBrowser;1) with its navigation, doc shell, session history,
 * streams and content window. A load runs as in the engine: it starts as an event of the engine
 * thread, its content is fetched off that thread, and it ends as another event that builds the
 * document and tells the progress listeners start, security, location, progress, status and stop.
 * Nothing is rendered.
 */
package stubs.gecko;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.mozilla.interfaces.nsIContentViewer;
import org.mozilla.interfaces.nsIContextMenuListener2;
import org.mozilla.interfaces.nsIDOMDocument;
import org.mozilla.interfaces.nsIDOMElement;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIDocShell;
import org.mozilla.interfaces.nsIDocShellLoadInfo;
import org.mozilla.interfaces.nsIEmbeddingSiteWindow;
import org.mozilla.interfaces.nsIHistoryEntry;
import org.mozilla.interfaces.nsIInputStream;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsILoadGroup;
import org.mozilla.interfaces.nsIMarkupDocumentViewer;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.interfaces.nsIPromptService2;
import org.mozilla.interfaces.nsIAuthInformation;
import org.mozilla.interfaces.nsIBaseWindow;
import org.mozilla.interfaces.nsIClipboardCommands;
import org.mozilla.interfaces.nsIFile;
import org.mozilla.interfaces.nsISHistory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsITooltipListener;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWeakReference;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserChrome;
import org.mozilla.interfaces.nsIWebBrowserFocus;
import org.mozilla.interfaces.nsIWebBrowserPersist;
import org.mozilla.interfaces.nsIWebBrowserStream;
import org.mozilla.interfaces.nsIWebNavigation;
import org.mozilla.interfaces.nsIWebPageDescriptor;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.Supports;

public class WebBrowser extends Supports implements nsIWebBrowser, nsIWebNavigation, nsIInterfaceRequestor,
    nsIBaseWindow, nsIWebBrowserFocus, nsIWebBrowserStream, nsIWebProgress, nsIDocShell, nsIWebPageDescriptor,
    nsIClipboardCommands, nsIWebBrowserPersist {

  /** NS_BINDING_ABORTED: the load was stopped. */
  static final long NS_BINDING_ABORTED = 0x804B0002L;
  /** NS_BINDING_RETARGETED: the content went to a helper application. */
  static final long NS_BINDING_RETARGETED = 0x804B0003L;
  /** NS_ERROR_FAILURE */
  static final long NS_ERROR_FAILURE = 0x80004005L;
  /** NS_ERROR_INVALID_ARG */
  static final long NS_ERROR_INVALID_ARG = 0x80070057L;
  /** NS_NET_STATUS_READING and NS_NET_STATUS_RECEIVING_FROM */
  static final long NS_NET_STATUS_READING = 0x804B0008L;
  static final long NS_NET_STATUS_RECEIVING_FROM = 0x804B0006L;

  private static final long STATE_START_ALL = nsIWebProgressListener.STATE_START | nsIWebProgressListener.STATE_IS_REQUEST
    | nsIWebProgressListener.STATE_IS_DOCUMENT | nsIWebProgressListener.STATE_IS_NETWORK | nsIWebProgressListener.STATE_IS_WINDOW;
  private static final long STATE_STOP_DOCUMENT = nsIWebProgressListener.STATE_STOP | nsIWebProgressListener.STATE_IS_REQUEST
    | nsIWebProgressListener.STATE_IS_DOCUMENT;
  private static final long STATE_STOP_NETWORK = nsIWebProgressListener.STATE_STOP | nsIWebProgressListener.STATE_IS_NETWORK
    | nsIWebProgressListener.STATE_IS_WINDOW;

  private final List<nsIWebProgressListener> listeners = new CopyOnWriteArrayList<nsIWebProgressListener>();
  private final DomWindow window = new DomWindow(this);
  private final SessionHistory history = new SessionHistory();
  private final ContentViewer contentViewer = new ContentViewer();
  private final LoadGroup loadGroup = new LoadGroup();
  private final Find find = new Find(this);
  private volatile nsIWebProgressListener persistListener;
  private volatile Runnable pendingSave;
  private final boolean[] allow = {true, true, true, true, true, true};

  private volatile nsIWebBrowserChrome containerWindow;
  private volatile DomDocument document = Content.fetch(URI.create("about:blank", null), null).parse();

  {
    document.attach(this);
  }
  private volatile URI currentURI = URI.create("about:blank", null);
  private volatile Load pending;
  private volatile boolean focused;
  private URI streamBase;
  private String streamType;
  private ByteArrayOutputStream stream;

  // nsIWebBrowser

  /** A weak reference is resolved to its listener, as the engine does. */
  public void addWebBrowserListener(nsISupports aListener, String aIID) {
    // Only progress listeners are taken here; the engine's web browser also accepts session
    // history listeners, which get NS_NOINTERFACE in this stub.
    if (!nsIWebProgressListener.NS_IWEBPROGRESSLISTENER_IID.equalsIgnoreCase(aIID)) {
      throw new XPCOMException(NS_NOINTERFACE, "Listeners of " + aIID + " are not supported");
    }
    listeners.add(listenerOf(aListener, aIID));
  }

  private static nsIWebProgressListener listenerOf(nsISupports l, String iid) {
    nsISupports target = l instanceof nsIWeakReference ? ((nsIWeakReference) l).queryReferent(iid) : l.queryInterface(iid);
    if (target == null) {
      throw new XPCOMException(NS_NOINTERFACE, "Not a progress listener: " + l);
    }
    return (nsIWebProgressListener) target;
  }

  public nsIWebBrowserChrome getContainerWindow() {
    return containerWindow;
  }

  public void setContainerWindow(nsIWebBrowserChrome aContainerWindow) {
    containerWindow = aContainerWindow;
  }

  public nsIDOMWindow getContentDOMWindow() {
    return window;
  }

  // nsIInterfaceRequestor

  public nsISupports getInterface(String uuid) {
    for (nsISupports candidate : new nsISupports[] {this, window, contentViewer, find}) {
      try {
        return candidate.queryInterface(uuid);
      } catch (XPCOMException e) {
        // asked of the next one
      }
    }
    throw new XPCOMException(NS_NOINTERFACE, "No interface " + uuid + " on the web browser");
  }

  // nsIWebNavigation

  public boolean getCanGoBack() {
    return history.index > 0;
  }

  public boolean getCanGoForward() {
    return history.index + 1 < history.entries.size();
  }

  public void goBack() {
    gotoIndex(history.index - 1);
  }

  public void goForward() {
    gotoIndex(history.index + 1);
  }

  private void gotoIndex(int index) {
    HistoryEntry entry = history.entry(index);
    if (entry == null) {
      throw new XPCOMException(NS_ERROR_INVALID_ARG, "No history entry " + index);
    }
    start(new Load(entry.uri, entry.given, index, LOAD_FLAGS_NONE));
  }

  /** A javascript: URL runs in the page at once; a string result becomes the page. */
  public void loadURI(String aURI, long aLoadFlags, nsIURI aReferrer, nsIInputStream aPostData, nsIInputStream aHeaders) {
    URI uri = URI.create(aURI, null);
    if (!uri.getScheme().equals("javascript")) {
      Load load = new Load(uri, null, -1, aLoadFlags);
      if (load.request instanceof HttpChannel) {
        HttpChannel channel = (HttpChannel) load.request;
        if (aPostData != null) {
          channel.setUploadStream(aPostData, null, -1);
        }
        if (aHeaders instanceof StringInputStream) {
          for (String line : ((StringInputStream) aHeaders).getData().split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
              channel.setRequestHeader(line.substring(0, colon).trim(), line.substring(colon + 1).trim(), false);
            }
          }
        }
      }
      start(load);
      return;
    }
    DomDocument doc = document;
    if (!scriptsAllowed()) {
      return;
    }
    Object result = doc.scripts().run(percentDecode(aURI.substring(aURI.indexOf(':') + 1)), aURI);
    if (result instanceof CharSequence && doc == document) {
      byte[] html = result.toString().getBytes(StandardCharsets.UTF_8);
      start(new Load(currentURI, Content.given(currentURI.getSpec(), html, "text/html", "UTF-8"), -1,
        LOAD_FLAGS_REPLACE_HISTORY));
    }
  }

  private static String percentDecode(String s) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '%' && isHex(s, i + 1) && isHex(s, i + 2)) {
        out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
        i += 2;
      } else {
        int cp = s.codePointAt(i);
        byte[] b = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
        out.write(b, 0, b.length);
        i += Character.charCount(cp) - 1;
      }
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }

  private static boolean isHex(String s, int i) {
    return i < s.length() && Character.digit(s.charAt(i), 16) >= 0;
  }

  /** The doc shell's switch and the javascript.enabled preference both allow scripts. */
  boolean scriptsAllowed() {
    if (!allow[2]) {
      return false;
    }
    try {
      nsIPrefService prefs = (nsIPrefService) Mozilla.getInstance().getServiceManager()
        .getServiceByContractID("@mozilla.org/preferences-service;1", nsIPrefService.NS_IPREFSERVICE_IID);
      return prefs.getBranch("javascript.").getBoolPref("enabled");
    } catch (XPCOMException e) {
      return true;
    }
  }

  /** Loads the current entry again (its given content, or its URI). */
  public void reload(long aReloadFlags) {
    HistoryEntry entry = history.entry(history.index);
    if (entry == null) {
      start(new Load(currentURI, null, -1, aReloadFlags | LOAD_FLAGS_BYPASS_HISTORY));
    } else {
      start(new Load(entry.uri, entry.given, history.index, aReloadFlags));
    }
  }

  public void stop(long aStopFlags) {
    Load load = pending;
    if (load != null && (aStopFlags & STOP_NETWORK) != 0) {
      cancel(load);
    }
  }

  public nsIDOMDocument getDocument() {
    return document;
  }

  public nsIURI getCurrentURI() {
    return currentURI;
  }

  public nsISHistory getSessionHistory() {
    return history;
  }

  // nsIDocShell

  public boolean getAllowAuth() {
    return allow[0];
  }

  public void setAllowAuth(boolean aAllowAuth) {
    allow[0] = aAllowAuth;
  }

  public boolean getAllowImages() {
    return allow[1];
  }

  public void setAllowImages(boolean aAllowImages) {
    allow[1] = aAllowImages;
  }

  public boolean getAllowJavascript() {
    return allow[2];
  }

  public void setAllowJavascript(boolean aAllowJavascript) {
    allow[2] = aAllowJavascript;
  }

  public boolean getAllowMetaRedirects() {
    return allow[3];
  }

  public void setAllowMetaRedirects(boolean aAllowMetaRedirects) {
    allow[3] = aAllowMetaRedirects;
  }

  public boolean getAllowPlugins() {
    return allow[4];
  }

  public void setAllowPlugins(boolean aAllowPlugins) {
    allow[4] = aAllowPlugins;
  }

  public boolean getAllowSubframes() {
    return allow[5];
  }

  public void setAllowSubframes(boolean aAllowSubframes) {
    allow[5] = aAllowSubframes;
  }

  /** Loads the stream's content as a page at aURI. */
  public void loadStream(nsIInputStream aStream, nsIURI aURI, String aContentType, String aContentCharset,
                         nsIDocShellLoadInfo aLoadInfo) {
    // Only streams of this stub are read, and aLoadInfo is not used. The stream's whole string is
    // re-encoded in the given charset (UTF-8 when empty), where the engine's doc shell reads the
    // bytes of any input stream.
    if (!(aStream instanceof StringInputStream)) {
      throw new XPCOMException(NS_ERROR_INVALID_ARG, "Not a stream of this engine: " + aStream);
    }
    String charset = aContentCharset == null || aContentCharset.isEmpty() ? "UTF-8" : aContentCharset;
    byte[] bytes = ((StringInputStream) aStream).getData().getBytes(Charset.forName(charset));
    URI uri = URI.create(aURI.getSpec(), null);
    start(new Load(uri, Content.given(uri.getSpec(), bytes, aContentType, charset), -1, LOAD_FLAGS_NONE));
  }

  public nsIContentViewer getContentViewer() {
    return contentViewer;
  }

  // nsIWebBrowserStream

  public void openStream(nsIURI aBaseURI, String aContentType) {
    // Nothing loads here or in appendToStream: the bytes are only gathered, and the whole page
    // starts as one load in closeStream. The engine begins the load, with its progress reports, at
    // openStream and takes the data as it is appended.
    streamBase = URI.create(aBaseURI.getSpec(), null);
    streamType = aContentType;
    stream = new ByteArrayOutputStream();
  }

  public void appendToStream(byte[] aData, long aLen) {
    if (stream == null) {
      throw new XPCOMException(NS_ERROR_FAILURE, "No stream is open");
    }
    stream.write(aData, 0, (int) Math.min(aLen, aData.length));
  }

  public void closeStream() {
    if (stream == null) {
      throw new XPCOMException(NS_ERROR_FAILURE, "No stream is open");
    }
    byte[] bytes = stream.toByteArray();
    stream = null;
    start(new Load(streamBase, Content.given(streamBase.getSpec(), bytes, streamType, null), -1, LOAD_FLAGS_NONE));
  }

  // nsIWebPageDescriptor

  public nsISupports getCurrentDescriptor() {
    return history.entry(history.index);
  }

  /** Shows the described page again, or its source as plain text. */
  public void loadPage(nsISupports aPageDescriptor, long aDisplayType) {
    if (!(aPageDescriptor instanceof HistoryEntry)) {
      throw new XPCOMException(NS_ERROR_INVALID_ARG, "Not a page descriptor of this engine");
    }
    HistoryEntry entry = (HistoryEntry) aPageDescriptor;
    HistoryEntry page = entry.sourceOf != null ? entry.sourceOf : entry;
    if (aDisplayType == DISPLAY_AS_SOURCE) {
      URI uri = URI.create("view-source:" + page.uri.getSpec(), null);
      // The source view is a plain text page in this stub; the engine shows view-source: pages as
      // a highlighted HTML rendering of the source.
      Load load = new Load(uri, Content.given(uri.getSpec(), page.source, "text/plain", page.charset), -1, LOAD_FLAGS_NONE);
      load.sourceOf = page;
      start(load);
    } else {
      start(new Load(page.uri, page.given, -1, LOAD_FLAGS_NONE));
    }
  }

  // nsIWebProgress

  public boolean getIsLoadingDocument() {
    return pending != null;
  }

  // nsIBaseWindow: nothing is painted

  public void repaint(boolean force) {
  }

  /** The browser goes away: a load in progress is stopped and the listeners are dropped. */
  public void destroy() {
    Load load = pending;
    if (load != null) {
      cancel(load);
    }
    listeners.clear();
    containerWindow = null;
  }

  // nsIWebBrowserFocus

  public void activate() {
    focused = true;
  }

  public void deactivate() {
    focused = false;
  }

  public nsIDOMElement getFocusedElement() {
    return document.getFocused();
  }

  // nsIClipboardCommands: the focused text field's editor, else the page selection

  private Editor focusedEditor() {
    DomElement focusedElement = document.getFocused();
    return focusedElement instanceof DomEditableElement ? (Editor) ((DomEditableElement) focusedElement).getEditor() : null;
  }

  public boolean canCutSelection() {
    Editor editor = focusedEditor();
    return editor != null && editor.canCut();
  }

  public void cutSelection() {
    Editor editor = focusedEditor();
    if (editor != null) {
      editor.cut();
    }
  }

  public boolean canCopySelection() {
    Editor editor = focusedEditor();
    return editor != null ? editor.canCopy() : !document.selectedText().isEmpty();
  }

  public void copySelection() {
    Editor editor = focusedEditor();
    if (editor != null) {
      editor.copy();
    } else if (canCopySelection()) {
      Editor.toClipboard(document.selectedText());
    }
  }

  public void paste() {
    Editor editor = focusedEditor();
    if (editor != null) {
      editor.paste(1);
    }
  }

  public void selectAll() {
    Editor editor = focusedEditor();
    if (editor != null) {
      editor.selectAll();
    } else {
      document.setSelection(0, document.pageText().length());
    }
  }

  // nsIWebBrowserPersist: the document is written as an event of the engine thread

  public void setProgressListener(nsIWebProgressListener aProgressListener) {
    persistListener = aProgressListener;
  }

  /** aFile is a local file or a file: URI; a null type saves HTML. */
  public void saveDocument(nsIDOMDocument aDocument, nsISupports aFile, nsISupports aDataPath, final String aOutputContentType,
                           final long aEncodingFlags, long aWrapColumn) {
    // aDataPath and aWrapColumn are not used. Only the document itself is written, always in
    // UTF-8, with none of the linked files that the engine saves under aDataPath.
    final DomDocument doc = aDocument == null ? document : (DomDocument) aDocument;
    final java.io.File target = aFile instanceof nsIFile ? new java.io.File(((nsIFile) aFile).getPath())
      : new java.io.File(((URI) aFile).toJavaURI());
    final URI uri = URI.create(target.toURI().toString(), null);
    final Request request = new Request(uri, this, loadGroup);
    Runnable save = new Runnable() {
      public void run() {
        if (pendingSave != this) {
          return;
        }
        pendingSave = null;
        nsIWebProgressListener l = persistListener;
        long flags = nsIWebProgressListener.STATE_IS_REQUEST | nsIWebProgressListener.STATE_IS_NETWORK;
        if (l != null) {
          l.onStateChange(WebBrowser.this, request, nsIWebProgressListener.STATE_START | flags, 0);
        }
        long status = 0;
        try {
          DocumentEncoder encoder = new DocumentEncoder();
          encoder.init(doc, aOutputContentType == null ? "text/html" : aOutputContentType, aEncodingFlags);
          java.nio.file.Files.write(target.toPath(), encoder.encodeToString().getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
          status = Preferences.NS_ERROR_FILE_ACCESS_DENIED;
        }
        request.pending = false;
        if (l != null) {
          l.onStateChange(WebBrowser.this, request, nsIWebProgressListener.STATE_STOP | flags, status);
        }
      }
    };
    pendingSave = save;
    Services.dispatchToMainThread(save);
  }

  /** Stops a save not yet written. */
  public void cancel(long aReason) {
    pendingSave = null;
  }

  boolean isFocused() {
    return focused;
  }

  // loads

  /** A load stops the one in progress, then begins as an event of the engine thread. */
  private void start(final Load load) {
    Load previous = pending;
    if (previous != null) {
      cancel(previous);
    }
    pending = load;
    Services.dispatchToMainThread(new Runnable() {
      public void run() {
        begin(load);
      }
    });
  }

  private void begin(final Load load) {
    if (load.cancelled) {
      return;
    }
    load.started = true;
    for (nsIWebProgressListener l : listeners) {
      l.onStateChange(this, load.request, STATE_START_ALL, 0);
    }
    if (load.content != null) {
      finish(load, load.content, null);
      return;
    }
    if (load.request instanceof HttpChannel) {
      HttpChannel channel = (HttpChannel) load.request;
      String cookies = CookieService.get().cookieHeader(load.uri, load.uri.getScheme().equals("https"));
      if (cookies != null) {
        channel.setRequestHeader("Cookie", cookies, false);
      }
      Services.observers().notifyObservers(channel, "http-on-modify-request", null);
      if (load.cancelled) {
        return;
      }
    }
    fetch(load);
  }

  /** Fetches the load's content off the engine thread; the load ends as an engine event. */
  private void fetch(final Load load) {
    Thread fetcher = new Thread(new Runnable() {
      public void run() {
        Content content = null;
        XPCOMException error = null;
        try {
          content = Content.fetch(load.uri, load.request);
        } catch (XPCOMException e) {
          error = e;
        } catch (RuntimeException e) {
          error = new XPCOMException(NS_ERROR_FAILURE, e.toString());
        }
        final Content fetched = content;
        final XPCOMException failure = error;
        try {
          Services.dispatchToMainThread(new Runnable() {
            public void run() {
              finish(load, fetched, failure);
            }
          });
        } catch (XPCOMException e) {
          // XPCOM has shut down meanwhile: the load ends with it
        }
      }
    }, "Gecko stand-in load " + load.uri.getSpec());
    fetcher.setDaemon(true);
    fetcher.start();
  }

  private void finish(Load load, Content content, XPCOMException error) {
    if (load.cancelled) {
      return;
    }
    if (error == null && load.request instanceof HttpChannel) {
      HttpChannel channel = (HttpChannel) load.request;
      Services.observers().notifyObservers(channel, "http-on-examine-response", null);
      if (load.cancelled) {
        return;
      }
      String setCookie = channel.responseHeaderOrNull("Set-Cookie");
      if (setCookie != null) {
        CookieService.get().setCookies(load.uri, setCookie);
      }
      long code = channel.getResponseStatus();
      if ((code == 401 || code == 407) && allow[0] && load.authTries++ < 3 && authenticate(channel, code == 407)) {
        fetch(load);
        return;
      }
      CacheService.get().store(load.uri.getSpec(), content.data.length, dateSeconds(channel, "Last-Modified"),
        dateSeconds(channel, "Expires"));
    }
    if (error == null && !GeckoEngine.isDisplayed(content.type)) {
      pending = null;
      load.request.pending = false;
      stopped(load, NS_BINDING_RETARGETED);
      new HelperAppLauncher(content, load.uri, this).show();
      return;
    }
    DomDocument doc = null;
    if (error == null) {
      try {
        doc = content.parse();
      } catch (XPCOMException e) {
        error = e;
      }
    }
    if (error != null) {
      pending = null;
      load.request.pending = false;
      stopped(load, error.errorcode);
      return;
    }
    // the connection's security is known before the page is shown: a listener may stop it here
    for (nsIWebProgressListener l : listeners) {
      l.onSecurityChange(this, load.request, content.security);
    }
    if (load.cancelled) {
      return;
    }
    URI uri = content.spec.equals(load.uri.getSpec()) ? load.uri : URI.create(content.spec, null);
    doc.attach(this);
    document = doc;
    currentURI = uri;
    history.commit(load, uri, content, doc.getTitle());
    for (nsIWebProgressListener l : listeners) {
      l.onLocationChange(this, load.request, uri);
    }
    if (scriptsAllowed() && !content.type.equals("text/plain")) {
      // Only inline scripts run: script elements with a src are skipped by runPageScripts, unlike
      // the engine, which fetches and runs them.
      doc.scripts().runPageScripts(uri.getSpec());
    }
    if (doc != document) {
      return;
    }
    String title = doc.getTitle();
    int size = content.data.length;
    for (nsIWebProgressListener l : listeners) {
      // Progress comes as a single report with current and maximum both the full size (a 5000-byte
      // page gives 5000 of 5000). The engine reports progress as the data arrives.
      l.onProgressChange(this, load.request, size, size, size, size);
    }
    boolean network = load.request instanceof HttpChannel;
    String message = network ? "Transferring data from " + uri.getHost() + "\u2026" : "Read " + uri.getSpec();
    for (nsIWebProgressListener l : listeners) {
      l.onStatusChange(this, load.request, network ? NS_NET_STATUS_RECEIVING_FROM : NS_NET_STATUS_READING, message);
    }
    notifyTitle(title);
    pending = null;
    load.request.pending = false;
    stopped(load, 0);
  }

  /**
   * Asks the prompt service for Basic credentials of the server (or proxy) and puts them in the
   * request; false when the user gives none.
   */
  private boolean authenticate(HttpChannel channel, boolean proxy) {
    String challenge = channel.responseHeaderOrNull(proxy ? "Proxy-Authenticate" : "WWW-Authenticate");
    // Only Basic challenges are answered here; the engine also handles Digest and NTLM. Any other
    // challenge makes this return false, so the 401 or 407 response is shown as the page.
    if (challenge == null || !challenge.trim().toLowerCase().startsWith("basic")) {
      return false;
    }
    nsIPromptService2 prompts = (nsIPromptService2) Mozilla.getInstance().getServiceManager()
      .getServiceByContractID("@mozilla.org/embedcomp/prompt-service;1", nsIPromptService2.NS_IPROMPTSERVICE2_IID);
    AuthInformation info = new AuthInformation(proxy ? nsIAuthInformation.AUTH_PROXY : nsIAuthInformation.AUTH_HOST);
    if (!prompts.promptAuth(window, channel, 0, info, null, new boolean[1])) {
      return false;
    }
    String credentials = (info.getUsername() == null ? "" : info.getUsername()) + ":"
      + (info.getPassword() == null ? "" : info.getPassword());
    channel.setRequestHeader(proxy ? "Proxy-Authorization" : "Authorization",
      "Basic " + java.util.Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)), false);
    return true;
  }

  /** An HTTP date header in seconds; 0 for Last-Modified and no expiry for Expires when absent. */
  private static long dateSeconds(HttpChannel channel, String header) {
    String value = channel.responseHeaderOrNull(header);
    try {
      return value == null ? (header.equals("Expires") ? CacheService.NO_EXPIRATION_TIME : 0)
        : java.time.ZonedDateTime.parse(value, java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME).toEpochSecond();
    } catch (java.time.format.DateTimeParseException e) {
      return 0;
    }
  }

  private void cancel(Load load) {
    load.cancelled = true;
    if (pending == load) {
      pending = null;
    }
    load.request.pending = false;
    if (!load.started) {
      // the engine reported the start when the load was asked for
      load.started = true;
      for (nsIWebProgressListener l : listeners) {
        l.onStateChange(this, load.request, STATE_START_ALL, 0);
      }
    }
    stopped(load, NS_BINDING_ABORTED);
  }

  private void stopped(Load load, long status) {
    for (nsIWebProgressListener l : listeners) {
      l.onStateChange(this, load.request, STATE_STOP_DOCUMENT, status);
    }
    for (nsIWebProgressListener l : listeners) {
      l.onStateChange(this, load.request, STATE_STOP_NETWORK, status);
    }
  }

  /** What the engine does for an event no handler prevented: follow a clicked link, show a context menu. */
  void defaultAction(DomEvent event, DomNode target) {
    ContextMenuInfo info = new ContextMenuInfo(event, target, currentURI);
    if (event.getType().equals("click") && info.link() != null) {
      loadURI(info.getAssociatedLink(), LOAD_FLAGS_NONE, null, null, null);
    } else if (event.getType().equals("contextmenu")) {
      nsIWebBrowserChrome chrome = containerWindow;
      nsISupports listener;
      try {
        listener = chrome == null ? null : chrome.queryInterface(nsIContextMenuListener2.NS_ICONTEXTMENULISTENER2_IID);
      } catch (XPCOMException e) {
        return;
      }
      if (listener != null) {
        ((nsIContextMenuListener2) listener).onShowContextMenu(info.flags(), info);
      }
    }
  }

  /**
   * The mouse moved over a node: the container window, when it listens for tooltips, shows the
   * title of the node or of the nearest element above it that has one, else hides its tooltip.
   */
  void tooltip(DomEvent.Mouse event, DomNode target) {
    nsISupports listener;
    try {
      listener = containerWindow == null ? null
        : containerWindow.queryInterface(nsITooltipListener.NS_ITOOLTIPLISTENER_IID);
    } catch (XPCOMException e) {
      return;
    }
    if (listener == null) {
      return;
    }
    for (org.jsoup.nodes.Node n = target.node; n != null; n = n.parent()) {
      if (n instanceof org.jsoup.nodes.Element && !n.attr("title").isEmpty()) {
        ((nsITooltipListener) listener).onShowTooltip(event.getClientX(), event.getClientY(), n.attr("title"));
        return;
      }
    }
    ((nsITooltipListener) listener).onHideTooltip();
  }

  /** document.title was set. */
  void titleChanged(DomDocument doc) {
    if (doc == document) {
      history.retitle(doc.getTitle());
      notifyTitle(doc.getTitle());
    }
  }

  /** The page title goes to the container window when it is a site window. */
  private void notifyTitle(String title) {
    nsIWebBrowserChrome chrome = containerWindow;
    if (chrome == null) {
      return;
    }
    nsISupports site;
    try {
      site = chrome.queryInterface(nsIEmbeddingSiteWindow.NS_IEMBEDDINGSITEWINDOW_IID);
    } catch (XPCOMException e) {
      return;
    }
    if (site != null) {
      ((nsIEmbeddingSiteWindow) site).setTitle(title);
    }
  }

  /** One load: a URI to fetch or given content; historyIndex >= 0 moves in the history. */
  private final class Load {
    final URI uri;
    final Content content;
    final int historyIndex;
    final long flags;
    final Request request;
    volatile boolean cancelled;
    volatile boolean started;
    int authTries;
    /** For a source view: the page whose source it shows. */
    HistoryEntry sourceOf;

    Load(URI uri, Content content, int historyIndex, long flags) {
      this.uri = uri;
      this.content = content;
      this.historyIndex = historyIndex;
      this.flags = flags;
      this.request = content == null && (uri.getScheme().equals("http") || uri.getScheme().equals("https"))
        ? new HttpChannel(uri, WebBrowser.this, loadGroup) : new Request(uri, WebBrowser.this, loadGroup);
    }
  }

  final class LoadGroup extends Supports implements nsILoadGroup {
    public String getName() {
      return "";
    }

    public boolean isPending() {
      return pending != null;
    }

    public long getLoadFlags() {
      return LOAD_NORMAL;
    }

    public nsILoadGroup getLoadGroup() {
      return null;
    }

    public nsIInterfaceRequestor getNotificationCallbacks() {
      return WebBrowser.this;
    }
  }

  /** A page in the session history; it is also the page descriptor of that page. */
  static final class HistoryEntry extends Supports implements nsIHistoryEntry {
    final URI uri;
    final Content given;
    final byte[] source;
    final String charset;
    String title;
    /** For a source view: the page whose source it shows, which its normal display shows again. */
    HistoryEntry sourceOf;

    HistoryEntry(URI uri, Content given, Content loaded, String title) {
      this.uri = uri;
      this.given = given;
      this.source = loaded.data;
      this.charset = loaded.charset;
      this.title = title;
    }

    public nsIURI getURI() {
      return uri;
    }

    public String getTitle() {
      return title;
    }
  }

  /** The session history: entries and the index of the shown one. */
  private final class SessionHistory extends Supports implements nsISHistory {
    final List<HistoryEntry> entries = new ArrayList<HistoryEntry>();
    volatile int index = -1;

    synchronized HistoryEntry entry(int i) {
      return i < 0 || i >= entries.size() ? null : entries.get(i);
    }

    /** A new page drops the forward entries; a history move or a reload only moves the index. */
    synchronized void commit(Load load, URI uri, Content content, String title) {
      HistoryEntry entry = new HistoryEntry(uri, load.content, content, title);
      entry.sourceOf = load.sourceOf;
      if (load.historyIndex >= 0 && load.historyIndex < entries.size()) {
        entries.set(load.historyIndex, entry);
        index = load.historyIndex;
      } else if ((load.flags & LOAD_FLAGS_BYPASS_HISTORY) != 0) {
        return;
      } else if ((load.flags & LOAD_FLAGS_REPLACE_HISTORY) != 0 && index >= 0) {
        entries.set(index, entry);
      } else {
        while (entries.size() > index + 1) {
          entries.remove(entries.size() - 1);
        }
        // The list grows without bound. The engine's session history drops its oldest entries once
        // their number passes the browser.sessionhistory.max_entries preference.
        entries.add(entry);
        index = entries.size() - 1;
      }
    }

    synchronized void retitle(String title) {
      HistoryEntry entry = entry(index);
      if (entry != null) {
        entry.title = title;
      }
    }

    public synchronized int getCount() {
      return entries.size();
    }

    public int getIndex() {
      return index;
    }

    public synchronized nsIHistoryEntry getEntryAtIndex(int i, boolean modifyIndex) {
      HistoryEntry entry = entry(i);
      if (entry == null) {
        throw new XPCOMException(NS_ERROR_INVALID_ARG, "No history entry " + i);
      }
      if (modifyIndex) {
        index = i;
      }
      return entry;
    }
  }

  /** The content viewer: the page's zoom. */
  static final class ContentViewer extends Supports implements nsIContentViewer, nsIMarkupDocumentViewer {
    private volatile float fullZoom = 1.0f;

    public float getFullZoom() {
      return fullZoom;
    }

    public void setFullZoom(float aFullZoom) {
      fullZoom = aFullZoom;
    }
  }
}
