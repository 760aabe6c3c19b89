package com.teamdev.jxbrowser;

import java.awt.Dimension;
import java.awt.Point;

/**
 * A new-window container that also follows the size, location and visibility the page asks for.
 */
public interface VisualWindowContainer extends NewWindowContainer {

    void setSize(Dimension size);

    void setLocation(Point location);

    void setVisible(boolean visible);
}
