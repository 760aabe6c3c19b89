/*
 * Part of the Gecko engine stand-in: the string input stream (@mozilla.org/io/string-input-stream;1)
 * that carries given content into a load.
 */
package stubs.gecko;

import org.mozilla.interfaces.nsIStringInputStream;
import org.mozilla.xpcom.internal.Supports;

public class StringInputStream extends Supports implements nsIStringInputStream {

  private String data = "";

  /** dataLen -1 takes the whole string. */
  public void setData(String data, int dataLen) {
    this.data = data == null ? "" : dataLen < 0 || dataLen >= data.length() ? data : data.substring(0, dataLen);
  }

  String getData() {
    return data;
  }
}
