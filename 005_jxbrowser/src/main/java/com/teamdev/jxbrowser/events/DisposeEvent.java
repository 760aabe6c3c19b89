package com.teamdev.jxbrowser.events;

import com.teamdev.jxbrowser.Browser;

import java.util.EventObject;

/**
 * Sent once when a browser has been disposed.
 */
public class DisposeEvent extends EventObject {

    public DisposeEvent(Browser browser) {
        super(browser);
    }
}
