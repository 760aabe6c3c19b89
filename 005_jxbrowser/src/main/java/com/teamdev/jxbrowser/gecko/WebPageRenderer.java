package com.teamdev.jxbrowser.gecko;

import com.teamdev.jxbrowser.gecko.xpcom.ChromeContainerWindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.mozilla.interfaces.nsIWebBrowser;

/**
 * Paints the component that shows a browser's page into a PNG image.
 */
public class WebPageRenderer {

  /**
   * Renders the page at the size of the browser's component.
   */
  public InputStream render(nsIWebBrowser webBrowser) {
    return render(webBrowser, null);
  }

  /**
   * Renders the page at the given size; a null size means the size of the browser's component.
   * The result is a PNG image.
   */
  public InputStream render(nsIWebBrowser webBrowser, Dimension size) {
    ChromeContainerWindow chrome = (ChromeContainerWindow) webBrowser.getContainerWindow();
    Component component = chrome.getContainerComponent();
    Dimension imageSize = size != null ? size : component.getSize();
    BufferedImage image = new BufferedImage(Math.max(1, imageSize.width),
            Math.max(1, imageSize.height), BufferedImage.TYPE_INT_RGB);
    Graphics2D graphics = image.createGraphics();
    try {
      graphics.setColor(component.getBackground() != null ?
              component.getBackground() : java.awt.Color.WHITE);
      graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
      component.printAll(graphics);
    } finally {
      graphics.dispose();
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(image, "png", out);
    } catch (IOException e) {
      throw new RuntimeException("Cannot encode the page image.", e);
    }
    return new ByteArrayInputStream(out.toByteArray());
  }
}
