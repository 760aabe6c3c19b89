package com.teamdev.jxbrowser;

import java.awt.Font;
import java.util.Map;

/**
 * The browser's features, default font and zoom.
 */
public interface Configurable {

    void enableFeature(Feature feature);

    void disableFeature(Feature feature);

    Map<Feature, Boolean> getFeatures();

    Font getDefaultFont();

    void setDefaultFont(Font font);

    /**
     * Zoom in percent, 100 being the page's own size.
     */
    int getZoomValue();

    void setZoomValue(int zoomValue);
}
