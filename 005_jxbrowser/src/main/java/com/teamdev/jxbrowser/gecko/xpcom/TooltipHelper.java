/*
 * Shows one tooltip popup at a time near a point inside a component, doing all Swing work on the
 * event dispatch thread.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JToolTip;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;

public class TooltipHelper {

  private static final int TOOLTIP_OFFSET = 20;

  private Popup popup;
  private JToolTip toolTip;

  /**
   * x and y are relative to the component, and the popup appears 20 pixels lower: a component at
   * screen (100, 50) with x 10, y 5 gives (110, 75). An earlier popup is hidden first, and nothing
   * shows if the component is off screen.
   */
  public void showTooltip(final Component component, final String tooltipText, final int x,
                          final int y) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        if (!component.isShowing()) {
          return;
        }

        if (toolTip == null) {
          toolTip = new JToolTip();
        }
        toolTip.setTipText(tooltipText);
        Point location = component.getLocationOnScreen();
        location.x += x;
        location.y += y + TOOLTIP_OFFSET;
        PopupFactory factory = PopupFactory.getSharedInstance();
        if (popup != null) {
          popup.hide();
        }
        popup = factory.getPopup(null, toolTip, location.x, location.y);
        popup.show();
      }
    });
  }

  public void hide() {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        if (popup != null) {
          popup.hide();
        }
      }
    });

  }

}
