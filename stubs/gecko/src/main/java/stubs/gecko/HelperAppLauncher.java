/*
 * Part of the Gecko engine stand-in: the helper-app launcher of content that the engine does not
 * display. It is handed to the helper-app dialog (@mozilla.org/helperapplauncherdialog;1), which
 * saves it to a file or cancels it; saving writes the fetched bytes and tells the progress
 * listener start and stop as engine events.
 */
package stubs.gecko;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.mozilla.interfaces.nsIFile;
import org.mozilla.interfaces.nsIHelperAppLauncher;
import org.mozilla.interfaces.nsIHelperAppLauncherDialog;
import org.mozilla.interfaces.nsILocalFile;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.interfaces.nsIWebProgressListener2;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.internal.Supports;

public class HelperAppLauncher extends Supports implements nsIHelperAppLauncher {

  /** nsIHelperAppLauncherDialog.REASON_CANTHANDLE */
  static final long REASON_CANTHANDLE = 0;

  private final Content content;
  private final URI source;
  private final WebBrowser browser;
  private final Request request;
  private volatile nsIWebProgressListener2 listener;
  private volatile boolean done;

  HelperAppLauncher(Content content, URI source, WebBrowser browser) {
    this.content = content;
    this.source = source;
    this.browser = browser;
    this.request = new Request(source, browser, null);
  }

  /** Asks the embedder's helper-app dialog what to do with the content. */
  void show() {
    dialog().show(this, browser, REASON_CANTHANDLE);
  }

  private static nsIHelperAppLauncherDialog dialog() {
    return (nsIHelperAppLauncherDialog) Mozilla.getInstance().getComponentManager().createInstanceByContractID(
      "@mozilla.org/helperapplauncherdialog;1", null, nsIHelperAppLauncherDialog.NS_IHELPERAPPLAUNCHERDIALOG_IID);
  }

  /** The file name from the Content-Disposition header, else the last segment of the URL's path. */
  public String getSuggestedFileName() {
    if (content.disposition != null) {
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"?([^\";]+)\"?").matcher(content.disposition);
      if (m.find()) {
        return m.group(1);
      }
    }
    String path = source.getPath();
    int q = path.indexOf('?');
    path = q < 0 ? path : path.substring(0, q);
    return path.substring(path.lastIndexOf('/') + 1);
  }

  public nsIURI getSource() {
    return source;
  }

  public void setWebProgressListener(nsIWebProgressListener2 aWebProgressListener) {
    listener = aWebProgressListener;
  }

  /** A null location asks the dialog for one. */
  public void saveToDisk(nsIFile aNewFileLocation, boolean aRememberThisPreference) {
    nsIFile target = aNewFileLocation;
    if (target == null) {
      nsILocalFile chosen = dialog().promptForSaveToFile(this, browser, getSuggestedFileName(), "", false);
      if (chosen == null) {
        cancel(WebBrowser.NS_BINDING_ABORTED);
        return;
      }
      target = chosen;
    }
    final File file = new File(target.getPath());
    Services.dispatchToMainThread(new Runnable() {
      public void run() {
        if (done) {
          return;
        }
        done = true;
        long flags = nsIWebProgressListener.STATE_IS_REQUEST | nsIWebProgressListener.STATE_IS_NETWORK;
        nsIWebProgressListener2 l = listener;
        if (l != null) {
          l.onStateChange(null, request, nsIWebProgressListener.STATE_START | flags, 0);
        }
        long status = 0;
        try {
          Files.write(file.toPath(), content.data);
          if (l != null) {
            l.onProgressChange64(null, request, content.data.length, content.data.length, content.data.length,
              content.data.length);
          }
        } catch (IOException e) {
          status = Preferences.NS_ERROR_FILE_ACCESS_DENIED;
        }
        request.pending = false;
        if (l != null) {
          l.onStateChange(null, request, nsIWebProgressListener.STATE_STOP | flags, status);
        }
      }
    });
  }

  /** Drops the content; a listener hears the stop with the reason. */
  public void cancel(long aReason) {
    if (done) {
      return;
    }
    done = true;
    request.pending = false;
    nsIWebProgressListener2 l = listener;
    if (l != null) {
      l.onStateChange(null, request, nsIWebProgressListener.STATE_STOP | nsIWebProgressListener.STATE_IS_REQUEST
        | nsIWebProgressListener.STATE_IS_NETWORK, aReason);
    }
  }
}
