package com.teamdev.jxbrowser;

import java.awt.Rectangle;

/**
 * What a page asks for when it opens a new window.
 */
public class NewWindowParams {
    private final Browser parent;
    private final Rectangle bounds;
    private final String title;
    private final String url;

    public NewWindowParams(Browser parent, Rectangle bounds, String title, String url) {
        this.parent = parent;
        this.bounds = bounds;
        this.title = title;
        this.url = url;
    }

    /**
     * The browser whose page opens the window.
     */
    public Browser getParent() {
        return parent;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public String getTitle() {
        return title;
    }

    public String getURL() {
        return url;
    }
}
