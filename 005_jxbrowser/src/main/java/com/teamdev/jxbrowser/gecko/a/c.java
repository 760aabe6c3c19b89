package com.teamdev.jxbrowser.gecko.a;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.WebBrowserWindow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The default browser window. A browser created with it is placed by its caller, so until a
 * browser is set through setWebBrowser the window only keeps what it is told. Once set (a window
 * a page opened), the browser's component is shown in a frame of its own.
 */
public class c implements WebBrowserWindow {

  private JFrame frame;
  private boolean closed;
  private boolean resizable = true;
  private boolean visible;
  private Dimension size = new Dimension(640, 480);
  private Point location = new Point();

  public synchronized void close() {
    closed = true;
    visible = false;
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

  public synchronized boolean isResizable() {
    return resizable;
  }

  /**
   * A frame is never modal: the engine's modal windows are shown like any other.
   */
  public void setModal(boolean modal) {
  }

  public synchronized void setResizable(boolean resizable) {
    this.resizable = resizable;
    update();
  }

  public synchronized void setSize(int width, int height) {
    size = new Dimension(width, height);
    update();
  }

  public synchronized void setLocation(int x, int y) {
    location = new Point(x, y);
    update();
  }

  public synchronized void setVisible(boolean visible) {
    this.visible = visible;
    update();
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
    update();
  }

  /**
   * Applies the kept state to the frame, on the AWT event thread.
   */
  private void update() {
    final JFrame f = frame;
    if (f == null) {
      return;
    }
    final Dimension s = size;
    final Point l = location;
    final boolean r = resizable;
    final boolean v = visible;
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        f.setSize(s);
        f.setLocation(l);
        f.setResizable(r);
        f.setVisible(v);
      }
    });
  }
}
