package com.teamdev.jxbrowser;

import com.teamdev.jxbrowser.gecko.events.ContextMenuEvent;

/**
 * Shows the context menu when the user asks for one in a page. Called on the engine thread.
 */
public interface ContextMenuHandler {

    void showContextMenu(ContextMenuEvent event);
}
