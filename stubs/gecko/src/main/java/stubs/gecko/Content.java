/*
 * Part of the Gecko engine stand-in: fetching a page's bytes and MIME type for a file:, data:,
 * about:blank or loopback http: URI, and parsing them into a document. A failure carries the
 * engine's error code.
 */
package stubs.gecko;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;
import org.mozilla.interfaces.nsIIOService;
import org.mozilla.interfaces.nsIPrefBranch;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

/**
 * Picks a loader by URI scheme; each loader returns the page's bytes with a MIME type and charset,
 * and parse turns these into a DomDocument. A failure is thrown as an XPCOMException carrying a
 * Gecko error code, and HTTP responses also record the Content-Disposition and a security state.
 */
final class Content {

  static final long NS_ERROR_FILE_NOT_FOUND = 0x80520012L;
  static final long NS_ERROR_UNKNOWN_PROTOCOL = 0x804B0012L;
  static final long NS_ERROR_UNKNOWN_HOST = 0x804B001EL;
  static final long NS_ERROR_CONNECTION_REFUSED = 0x804B000DL;
  static final long NS_ERROR_OFFLINE = 0x804B0010L;
  static final long NS_ERROR_MALFORMED_URI = 0x804B000AL;

  static final String USER_AGENT = "Mozilla/5.0 (X11; U; Linux; en-US; rv:1.9) Gecko";

  final String spec;
  final byte[] data;
  final String type;
  final String charset;
  /** The Content-Disposition of an HTTP response, or null. */
  String disposition;
  /** The nsIWebProgressListener security state of the response. */
  long security = 4;

  Content(String spec, byte[] data, String type, String charset) {
    this.spec = spec;
    this.data = data;
    this.type = type;
    this.charset = charset;
  }

  /** Content given by the caller; contentType may carry ";charset=...". */
  static Content given(String spec, byte[] data, String contentType, String charset) {
    String[] tc = splitType(contentType == null || contentType.isEmpty() ? "text/html" : contentType);
    return new Content(spec, data, tc[0], charset != null && !charset.isEmpty() ? charset : tc[1]);
  }

  static Content fetch(URI uri, Request request) {
    String scheme = uri.getScheme();
    if (scheme.equals("about")) {
      // Any about: URI gives an empty HTML page here, while Gecko serves pages such as
      // about:config under that scheme.
      return new Content(uri.getSpec(), new byte[0], "text/html", "UTF-8");
    }
    if (scheme.equals("data")) {
      return data(uri.getSpec());
    }
    if (scheme.equals("file")) {
      return file(uri);
    }
    if ((scheme.equals("http") || scheme.equals("https")) && request instanceof HttpChannel) {
      return http(uri, (HttpChannel) request);
    }
    throw new XPCOMException(NS_ERROR_UNKNOWN_PROTOCOL, "Unknown protocol: " + scheme);
  }

  private static Content data(String spec) {
    int comma = spec.indexOf(',');
    if (comma < 0) {
      throw new XPCOMException(NS_ERROR_MALFORMED_URI, "Malformed data URI");
    }
    String header = spec.substring("data:".length(), comma);
    String payload = spec.substring(comma + 1);
    boolean base64 = header.toLowerCase(Locale.ROOT).endsWith(";base64");
    if (base64) {
      header = header.substring(0, header.length() - ";base64".length());
    }
    String[] tc = splitType(header.isEmpty() ? "text/plain;charset=US-ASCII" : header);
    byte[] bytes = base64 ? Base64.getMimeDecoder().decode(payload)
      : URLDecoder.decode(payload.replace("+", "%2B"), StandardCharsets.ISO_8859_1).getBytes(StandardCharsets.ISO_8859_1);
    return new Content(spec, bytes, tc[0], tc[1]);
  }

  private static Content file(URI uri) {
    Path path;
    try {
      path = Paths.get(uri.toJavaURI());
    } catch (RuntimeException e) {
      throw new XPCOMException(NS_ERROR_MALFORMED_URI, "Malformed file URI: " + uri.getSpec());
    }
    try {
      return new Content(uri.getSpec(), Files.readAllBytes(path), typeOf(path), null);
    } catch (NoSuchFileException e) {
      throw new XPCOMException(NS_ERROR_FILE_NOT_FOUND, "File not found: " + path);
    } catch (IOException e) {
      throw new XPCOMException(NS_ERROR_FILE_NOT_FOUND, "Cannot read " + path + ": " + e.getMessage());
    }
  }

  private static Content http(URI uri, HttpChannel channel) {
    nsIIOService io = (nsIIOService) Mozilla.getInstance().getServiceManager()
      .getServiceByContractID("@mozilla.org/network/io-service;1", nsIIOService.NS_IIOSERVICE_IID);
    if (io.getOffline()) {
      throw new XPCOMException(NS_ERROR_OFFLINE, "Offline: " + uri.getSpec());
    }
    try {
      // the stand-in reaches this machine only: the server, or the proxy the preferences name
      java.net.Proxy proxy = proxyFor(uri);
      String host = proxy == java.net.Proxy.NO_PROXY ? uri.getHost() : ((InetSocketAddress) proxy.address()).getHostString();
      // Gecko connects to any host, but this stub refuses with NS_ERROR_UNKNOWN_HOST any server or
      // proxy that is not a loopback address.
      if (!InetAddress.getByName(host).isLoopbackAddress()) {
        throw new XPCOMException(NS_ERROR_UNKNOWN_HOST, "Not a host of this machine: " + host);
      }
      HttpURLConnection c = (HttpURLConnection) uri.toJavaURI().toURL().openConnection(proxy);
      final boolean[] broken = {false};
      if (c instanceof javax.net.ssl.HttpsURLConnection) {
        trustRecorded((javax.net.ssl.HttpsURLConnection) c, broken);
      }
      c.setInstanceFollowRedirects(true);
      c.setRequestProperty("User-Agent", userAgent());
      String body = channel.uploadBody();
      c.setRequestMethod(channel.getRequestMethod());
      for (Map.Entry<String, String> h : channel.requestHeaders().entrySet()) {
        c.setRequestProperty(h.getKey(), h.getValue());
      }
      if (body != null) {
        c.setDoOutput(true);
        try (java.io.OutputStream out = c.getOutputStream()) {
          out.write(body.getBytes(StandardCharsets.ISO_8859_1));
        }
      }
      int code = c.getResponseCode();
      Map<String, String> headers = new LinkedHashMap<String, String>();
      for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
        if (h.getKey() != null) {
          headers.put(h.getKey(), String.join(h.getKey().equalsIgnoreCase("Set-Cookie") ? "\n" : ", ", h.getValue()));
        }
      }
      channel.responded(code, c.getResponseMessage(), headers);
      InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
      byte[] bytes = in == null ? new byte[0] : readAll(in);
      String[] tc = splitType(c.getContentType() == null ? "text/html" : c.getContentType());
      Content content = new Content(c.getURL().toString(), bytes, tc[0], tc[1]);
      content.disposition = c.getHeaderField("Content-Disposition");
      content.security = !(c instanceof javax.net.ssl.HttpsURLConnection) ? STATE_IS_INSECURE
        : broken[0] ? STATE_IS_BROKEN : STATE_IS_SECURE | STATE_SECURE_HIGH;
      return content;
    } catch (java.net.UnknownHostException e) {
      throw new XPCOMException(NS_ERROR_UNKNOWN_HOST, "Unknown host: " + uri.getHost());
    } catch (IOException e) {
      throw new XPCOMException(NS_ERROR_CONNECTION_REFUSED, "Cannot load " + uri.getSpec() + ": " + e.getMessage());
    }
  }

  static final long STATE_IS_INSECURE = 4;
  static final long STATE_IS_BROKEN = 1;
  static final long STATE_IS_SECURE = 2;
  /** nsIWebProgressListener.STATE_SECURE_HIGH */
  static final long STATE_SECURE_HIGH = 0x40000L;

  /**
   * The page loads whatever certificate the server shows; one that Java's default trust store or
   * the host name does not vouch for makes the security state broken.
   */
  private static void trustRecorded(javax.net.ssl.HttpsURLConnection c, final boolean[] broken) throws IOException {
    try {
      javax.net.ssl.TrustManagerFactory tmf =
        javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
      tmf.init((java.security.KeyStore) null);
      final javax.net.ssl.X509TrustManager trusted = (javax.net.ssl.X509TrustManager) tmf.getTrustManagers()[0];
      javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
      context.init(null, new javax.net.ssl.TrustManager[] {new javax.net.ssl.X509TrustManager() {
        public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) {
        }

        public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) {
          try {
            trusted.checkServerTrusted(chain, authType);
          } catch (java.security.cert.CertificateException e) {
            // Gecko stops the load on a certificate it cannot verify, but this stub completes the
            // handshake and only marks the security state broken.
            broken[0] = true;
          }
        }

        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
          return trusted.getAcceptedIssuers();
        }
      }}, null);
      c.setSSLSocketFactory(context.getSocketFactory());
      final javax.net.ssl.HostnameVerifier verifier = c.getHostnameVerifier();
      c.setHostnameVerifier((host, session) -> {
        if (!verifier.verify(host, session)) {
          broken[0] = true;
        }
        // A host name mismatch is also accepted, and it is only recorded as broken.
        return true;
      });
    } catch (java.security.GeneralSecurityException e) {
      throw new IOException(e);
    }
  }

  /** The engine's user agent, or general.useragent.override when it is set. */
  static String userAgent() {
    try {
      return ((nsIPrefService) Mozilla.getInstance().getServiceManager()
        .getServiceByContractID("@mozilla.org/preferences-service;1", nsIPrefService.NS_IPREFSERVICE_IID))
        .getBranch("general.useragent.").getCharPref("override");
    } catch (XPCOMException e) {
      return USER_AGENT;
    }
  }

  /** The manual HTTP proxy of the network.proxy.* preferences, unless the host is excepted. */
  private static java.net.Proxy proxyFor(URI uri) {
    nsIPrefBranch prefs = ((nsIPrefService) Mozilla.getInstance().getServiceManager()
      .getServiceByContractID("@mozilla.org/preferences-service;1", nsIPrefService.NS_IPREFSERVICE_IID))
      .getBranch("network.proxy.");
    // Only network.proxy.type 1 (manual) is honoured here, while Gecko also uses PAC, auto-detect
    // and system settings for other values; https goes through network.proxy.http too, where Gecko
    // would use network.proxy.ssl.
    if (prefs.getIntPref("type") != 1 || prefs.getCharPref("http").isEmpty()) {
      return java.net.Proxy.NO_PROXY;
    }
    for (String except : prefs.getCharPref("no_proxies_on").split("[,\\s]+")) {
      if (!except.isEmpty() && (uri.getHost().equalsIgnoreCase(except) || except.startsWith(".") && uri.getHost().endsWith(except))) {
        return java.net.Proxy.NO_PROXY;
      }
    }
    return new java.net.Proxy(java.net.Proxy.Type.HTTP,
      InetSocketAddress.createUnresolved(prefs.getCharPref("http"), prefs.getIntPref("http_port")));
  }

  private static byte[] readAll(InputStream in) throws IOException {
    try (InputStream i = in) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      i.transferTo(out);
      return out.toByteArray();
    }
  }

  static String typeOf(Path path) {
    String name = path.getFileName().toString().toLowerCase(Locale.ROOT);
    if (name.endsWith(".html") || name.endsWith(".htm")) {
      return "text/html";
    }
    if (name.endsWith(".xhtml")) {
      return "application/xhtml+xml";
    }
    if (name.endsWith(".xml")) {
      return "text/xml";
    }
    if (name.endsWith(".txt") || name.endsWith(".text")) {
      return "text/plain";
    }
    try {
      String probed = Files.probeContentType(path);
      return probed != null ? probed : "application/octet-stream";
    } catch (IOException e) {
      return "application/octet-stream";
    }
  }

  /** "text/html; charset=UTF-8" gives {"text/html", "UTF-8"}; no charset gives null. */
  static String[] splitType(String contentType) {
    String[] parts = contentType.split(";");
    String charset = null;
    for (int i = 1; i < parts.length; i++) {
      String p = parts[i].trim();
      if (p.toLowerCase(Locale.ROOT).startsWith("charset=")) {
        charset = p.substring("charset=".length()).replace("\"", "").trim();
      }
    }
    return new String[] {parts[0].trim().toLowerCase(Locale.ROOT), charset};
  }

  /** The page's document: HTML, XML for XML types, plain text in a pre element. */
  DomDocument parse() {
    String cs = charset != null && Charset.isSupported(charset) ? charset : null;
    Document d;
    if (type.equals("text/plain")) {
      d = Document.createShell(spec);
      d.body().appendElement("pre").text(new String(data, cs != null ? Charset.forName(cs) : StandardCharsets.UTF_8));
    } else {
      Parser parser = type.contains("xml") ? Parser.xmlParser() : Parser.htmlParser();
      try {
        d = Jsoup.parse(new ByteArrayInputStream(data), cs, spec, parser);
      } catch (IOException e) {
        throw new XPCOMException(NS_ERROR_FILE_NOT_FOUND, "Cannot parse " + spec + ": " + e.getMessage());
      }
    }
    return new DomDocument(d, type);
  }
}
