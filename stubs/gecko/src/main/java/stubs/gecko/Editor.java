/*
 * Part of the Gecko engine stand-in: the editor of a text field or text area, and the system
 * clipboard it copies to and pastes from. The field's text is its value (the value attribute of
 * an input, the text of a text area); the selection is a range of it.
 */
package stubs.gecko;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import org.jsoup.nodes.Element;
import org.mozilla.interfaces.nsIEditor;
import org.mozilla.interfaces.nsISelectionController;
import org.mozilla.xpcom.internal.Supports;

public class Editor extends Supports implements nsIEditor {

  /** nsIEditor.eNext and ePrevious: what deleting an empty selection removes. */
  static final short NEXT = 1;
  static final short PREVIOUS = 2;

  private final Element element;
  private final Controller controller = new Controller();
  private int start;
  private int end;

  Editor(Element element) {
    this.element = element;
  }

  String getValue() {
    return element.normalName().equals("textarea") ? element.wholeText() : element.attr("value");
  }

  private void setValue(String value) {
    if (element.normalName().equals("textarea")) {
      element.text(value);
    } else {
      element.attr("value", value);
    }
  }

  private void clamp() {
    int length = getValue().length();
    end = Math.min(end, length);
    start = Math.min(start, end);
  }

  synchronized String selectedText() {
    clamp();
    return getValue().substring(start, end);
  }

  private void replaceSelection(String text) {
    clamp();
    String value = getValue();
    setValue(value.substring(0, start) + text + value.substring(end));
    start += text.length();
    end = start;
  }

  public synchronized boolean canCut() {
    clamp();
    return start < end;
  }

  public synchronized void cut() {
    if (canCut()) {
      toClipboard(selectedText());
      replaceSelection("");
    }
  }

  public synchronized boolean canCopy() {
    return canCut();
  }

  public synchronized void copy() {
    if (canCopy()) {
      toClipboard(selectedText());
    }
  }

  /** Replaces the selection with the clipboard's text. */
  public synchronized void paste(int aSelectionType) {
    String text = fromClipboard();
    if (text != null) {
      replaceSelection(text);
    }
  }

  public synchronized void deleteSelection(short action) {
    clamp();
    if (start == end) {
      if (action == NEXT && end < getValue().length()) {
        end++;
      } else if (action == PREVIOUS && start > 0) {
        start--;
      }
    }
    replaceSelection("");
  }

  public synchronized void selectAll() {
    start = 0;
    end = getValue().length();
  }

  public nsISelectionController getSelectionController() {
    return controller;
  }

  static void toClipboard(String text) {
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
  }

  /** The clipboard's text, or null when it holds none. */
  static String fromClipboard() {
    try {
      return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    } catch (UnsupportedFlavorException | IOException e) {
      return null;
    }
  }

  /** The caret and selection display of the field. */
  static final class Controller extends Supports implements nsISelectionController {
    private volatile boolean caretEnabled;
    private volatile boolean caretVisibleDuringSelection;
    private volatile short displaySelection;

    public void setCaretEnabled(boolean enabled) {
      caretEnabled = enabled;
    }

    public short getDisplaySelection() {
      return displaySelection;
    }

    public void setDisplaySelection(short toggle) {
      displaySelection = toggle;
    }

    public void setCaretVisibilityDuringSelection(boolean visibility) {
      caretVisibleDuringSelection = visibility;
    }
  }
}
