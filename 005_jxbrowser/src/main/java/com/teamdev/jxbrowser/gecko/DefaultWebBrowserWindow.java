package com.teamdev.jxbrowser.gecko;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The default browser window. A browser created with it is placed by its caller; once a browser
 * is set through setWebBrowser (a window a page opened), its component is held in a frame of its
 * own, which closing disposes the browser.
 */
public class DefaultWebBrowserWindow implements WebBrowserWindow {

  private JFrame frame;
  private boolean closed;

  public synchronized void close() {
    closed = true;
    if (frame != null) {
      final JFrame f = frame;
      frame = null;
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          f.dispose();
        }
      });
    }
  }

  public synchronized boolean isClosed() {
    return closed;
  }

  public synchronized void setWebBrowser(final WebBrowser webBrowser) {
    final JFrame f = new JFrame();
    f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    f.getContentPane().setLayout(new BorderLayout());
    f.getContentPane().add(webBrowser.getComponent(), BorderLayout.CENTER);
    f.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosed(java.awt.event.WindowEvent e) {
        if (!webBrowser.isDisposed()) {
          webBrowser.dispose();
        }
      }
    });
    frame = f;
  }
}
