/*
 * Message loop contract: run it, read its nesting depth, or exit it.
 */
package com.teamdev.jxbrowser.gecko.xpcom;

public interface MessageLoop {
    void run();

    int getNestingLevel();

    void exit();
}
