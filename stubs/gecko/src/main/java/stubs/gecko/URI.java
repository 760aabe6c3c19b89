/*
 * Part of the Gecko engine stand-in: an nsIURI over java.net.URI. Specs that java.net.URI does not
 * accept (unescaped characters, data: payloads) keep their text and scheme.
 */
package stubs.gecko;

import java.net.URISyntaxException;

import org.mozilla.interfaces.nsIURI;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.Supports;

public class URI extends Supports implements nsIURI {

  /** NS_ERROR_MALFORMED_URI */
  static final long NS_ERROR_MALFORMED_URI = 0x804B000AL;

  private final String spec;
  private final java.net.URI uri;

  private URI(String spec, java.net.URI uri) {
    this.spec = spec;
    this.uri = uri;
  }

  /** Resolves spec against base (when it has no scheme of its own). */
  static URI create(String spec, nsIURI base) {
    String s = spec == null ? "" : spec.trim();
    int colon = s.indexOf(':');
    boolean hasScheme = colon > 0 && s.substring(0, colon).matches("[A-Za-z][A-Za-z0-9+.-]*");
    if (!hasScheme) {
      if (base == null) {
        throw new XPCOMException(NS_ERROR_MALFORMED_URI, "Malformed URI: " + spec);
      }
      try {
        java.net.URI b = new java.net.URI(base.getSpec());
        if (b.isOpaque()) {
          throw new URISyntaxException(base.getSpec(), "an opaque URI is no base");
        }
        s = b.resolve(s).toString();
      } catch (URISyntaxException | IllegalArgumentException e) {
        throw new XPCOMException(NS_ERROR_MALFORMED_URI, "Cannot resolve " + spec + " against " + base.getSpec());
      }
    }
    java.net.URI parsed = null;
    try {
      parsed = new java.net.URI(s);
    } catch (URISyntaxException e) {
      // kept as text: only the scheme is known
    }
    if (parsed != null && "file".equalsIgnoreCase(parsed.getScheme()) && s.startsWith("file:/") && !s.startsWith("file://")) {
      s = "file://" + s.substring("file:".length());
    }
    return new URI(s, parsed);
  }

  public String getSpec() {
    return spec;
  }

  public String getScheme() {
    return spec.substring(0, spec.indexOf(':')).toLowerCase();
  }

  public String getHost() {
    String host = uri == null ? null : uri.getHost();
    // A URI without a host gives "" here, while the engine's simple URIs (about:, data:) throw.
    return host == null ? "" : host;
  }

  public String getPath() {
    if (uri == null || uri.isOpaque()) {
      return spec.substring(spec.indexOf(':') + 1);
    }
    String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
    return uri.getRawQuery() == null ? path : path + "?" + uri.getRawQuery();
  }

  java.net.URI toJavaURI() {
    return uri;
  }

  public String toString() {
    return spec;
  }
}
