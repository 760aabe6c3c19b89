package com.teamdev.jxbrowser.print;

import com.teamdev.jxbrowser.Browser;

import java.util.EventObject;

/**
 * A step of a print job; progress events carry the current and maximum progress.
 */
public class PrintEvent extends EventObject {
    private final int currentProgress;
    private final int maxProgress;

    public PrintEvent(Browser browser) {
        this(browser, 0, 0);
    }

    public PrintEvent(Browser browser, int currentProgress, int maxProgress) {
        super(browser);
        this.currentProgress = currentProgress;
        this.maxProgress = maxProgress;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }
}
