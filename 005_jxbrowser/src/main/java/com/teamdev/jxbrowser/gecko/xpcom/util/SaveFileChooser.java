package com.teamdev.jxbrowser.gecko.xpcom.util;

import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFileChooser;

import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsILocalFile;
import org.mozilla.xpcom.Mozilla;

/**
 * Lets the user choose the file to save to.
 */
public class SaveFileChooser {

  /**
   * Shows a save dialog offering the default name; null when the user cancels.
   */
  public nsILocalFile choose(nsIDOMWindow window, final String defaultName) {
    final AtomicReference<File> chosen = new AtomicReference<File>();
    XPCOM.invokeAtAWTAndWait(new Runnable() {
      public void run() {
        JFileChooser chooser = new JFileChooser();
        if (defaultName != null) {
          chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), defaultName));
        }
        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
          chosen.set(chooser.getSelectedFile());
        }
      }
    });
    File file = chosen.get();
    return file == null ? null : Mozilla.getInstance().newLocalFile(file.getAbsolutePath(), false);
  }
}
