/*
 * Registers a single peer listener when it is built, then looks up the current handler on each
 * request. The handler can be swapped or cleared at any time.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.ContextMenuHandler;
import com.teamdev.jxbrowser.gecko.events.ContextMenuEvent;
import com.teamdev.jxbrowser.gecko.events.ContextMenuListener;

/**
 * Hands the peer's context menu requests to the browser's ContextMenuHandler, if one is set.
 */
class ContextMenuSupport {
    /**
     * Volatile, so a handler set on one thread is seen by the listener on another; when it is
     * null, requests are dropped.
     */
    private volatile ContextMenuHandler handler;

    ContextMenuSupport(MozillaBrowser browser) {
        browser.getPeer().addContextMenuListener(new ContextMenuListener() {
            public void contextMenuRequested(ContextMenuEvent event) {
                ContextMenuHandler contextMenuHandler = handler;
                if (contextMenuHandler != null) {
                    contextMenuHandler.showContextMenu(event);
                }
            }
        });
    }

    void setHandler(ContextMenuHandler handler) {
        this.handler = handler;
    }

    ContextMenuHandler getHandler() {
        return handler;
    }
}
