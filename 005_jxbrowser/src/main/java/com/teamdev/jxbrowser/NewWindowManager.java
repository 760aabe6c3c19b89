package com.teamdev.jxbrowser;

/**
 * Decides where a window that a page opens goes.
 */
public interface NewWindowManager {

    /**
     * @return the container that gets the new browser, or null to open no window
     */
    NewWindowContainer evaluateWindow(NewWindowParams params);
}
