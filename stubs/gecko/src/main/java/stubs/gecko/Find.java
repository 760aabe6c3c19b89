/*
 * Part of the Gecko engine stand-in: find in page. The search runs over the text of the shown
 * document from the current selection on (backwards: before it), wraps around when asked, and
 * selects the match.
 */
package stubs.gecko;

import java.util.Locale;

import org.mozilla.interfaces.nsIWebBrowserFind;
import org.mozilla.interfaces.nsIWebBrowserFindInFrames;
import org.mozilla.xpcom.internal.Supports;

/**
 * Searches the shown document's page text from the selection's end (backwards: before its start),
 * case-folded unless matching case, retries from the far end when wrapping, and selects any match.
 */
public class Find extends Supports implements nsIWebBrowserFind, nsIWebBrowserFindInFrames {

  private final WebBrowser browser;
  private String searchString = "";
  private boolean backwards;
  private boolean matchCase;
  private boolean entireWord;
  private boolean wrap;

  Find(WebBrowser browser) {
    this.browser = browser;
  }

  public void setSearchString(String aSearchString) {
    searchString = aSearchString == null ? "" : aSearchString;
  }

  public void setFindBackwards(boolean aFindBackwards) {
    backwards = aFindBackwards;
  }

  public void setMatchCase(boolean aMatchCase) {
    matchCase = aMatchCase;
  }

  public void setEntireWord(boolean aEntireWord) {
    entireWord = aEntireWord;
  }

  public void setWrapFind(boolean aWrapFind) {
    wrap = aWrapFind;
  }

  /** The page has no frames: searching them changes nothing. */
  public void setSearchFrames(boolean aSearchFrames) {
  }

  /**
   * The argument is ignored here, unlike Gecko, where it decides whether subframes are searched.
   */
  public void setSearchSubframes(boolean aSearchSubframes) {
  }

  public boolean findNext() {
    if (searchString.isEmpty()) {
      return false;
    }
    DomDocument doc = (DomDocument) browser.getDocument();
    String text = doc.pageText();
    String haystack = matchCase ? text : text.toLowerCase(Locale.ROOT);
    String needle = matchCase ? searchString : searchString.toLowerCase(Locale.ROOT);
    int[] selection = doc.getSelection();
    int found = backwards ? search(haystack, needle, selection[0] - 1, true) : search(haystack, needle, selection[1], false);
    if (found < 0 && wrap) {
      found = backwards ? search(haystack, needle, haystack.length(), true) : search(haystack, needle, 0, false);
    }
    if (found < 0) {
      return false;
    }
    doc.setSelection(found, found + needle.length());
    return true;
  }

  private int search(String haystack, String needle, int from, boolean back) {
    int i = back ? haystack.lastIndexOf(needle, from) : haystack.indexOf(needle, from);
    while (i >= 0 && entireWord && !isWord(haystack, i, i + needle.length())) {
      i = back ? haystack.lastIndexOf(needle, i - 1) : haystack.indexOf(needle, i + 1);
    }
    return i;
  }

  private static boolean isWord(String s, int start, int end) {
    return (start == 0 || !Character.isLetterOrDigit(s.charAt(start - 1)))
      && (end == s.length() || !Character.isLetterOrDigit(s.charAt(end)));
  }
}
