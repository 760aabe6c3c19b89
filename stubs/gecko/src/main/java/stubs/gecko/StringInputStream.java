/*
 * Part of the Gecko engine stand-in: the string input stream (@mozilla.org/io/string-input-stream;1)
 * that carries given content or post data into a load; it can be read (through a scriptable input
 * stream) and rewound.
 */
package stubs.gecko;

import org.mozilla.interfaces.nsISeekableStream;
import org.mozilla.interfaces.nsIStringInputStream;
import org.mozilla.xpcom.internal.Supports;

public class StringInputStream extends Supports implements nsIStringInputStream, nsISeekableStream {

  private String data = "";
  private int position;

  /** dataLen -1 takes the whole string. */
  public synchronized void setData(String data, int dataLen) {
    this.data = data == null ? "" : dataLen < 0 || dataLen >= data.length() ? data : data.substring(0, dataLen);
    position = 0;
  }

  synchronized String getData() {
    return data;
  }

  /** Only NS_SEEK_SET is offered: the offset counts from the start. */
  public synchronized void seek(int whence, long offset) {
    position = (int) Math.max(0, Math.min(offset, data.length()));
  }

  synchronized int available() {
    return data.length() - position;
  }

  synchronized String read(int count) {
    int end = Math.min(data.length(), position + Math.max(0, count));
    String s = data.substring(position, end);
    position = end;
    return s;
  }
}
