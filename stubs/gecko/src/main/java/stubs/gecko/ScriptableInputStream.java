/*
 * Part of the Gecko engine stand-in: the scriptable input stream
 * (@mozilla.org/scriptableinputstream;1), which reads an engine stream as text.
 */
package stubs.gecko;

import org.mozilla.interfaces.nsIInputStream;
import org.mozilla.interfaces.nsIScriptableInputStream;
import org.mozilla.xpcom.XPCOMException;
import org.mozilla.xpcom.internal.Supports;

public class ScriptableInputStream extends Supports implements nsIScriptableInputStream {

  private StringInputStream stream;

  public void init(nsIInputStream aInputStream) {
    // Only streams of this stub are accepted; the engine's scriptable stream wraps any input
    // stream.
    if (!(aInputStream instanceof StringInputStream)) {
      throw new XPCOMException(WebBrowser.NS_ERROR_INVALID_ARG, "Not a stream of this engine: " + aInputStream);
    }
    stream = (StringInputStream) aInputStream;
  }

  public long available() {
    return stream == null ? 0 : stream.available();
  }

  public String read(long aCount) {
    if (stream == null) {
      throw new XPCOMException(DocumentEncoder.NS_ERROR_NOT_INITIALIZED, "The stream is not initialized");
    }
    return stream.read((int) Math.min(aCount, Integer.MAX_VALUE));
  }
}
