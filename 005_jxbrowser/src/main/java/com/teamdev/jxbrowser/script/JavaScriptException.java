package com.teamdev.jxbrowser.script;

/**
 * A script run in a page failed.
 */
public class JavaScriptException extends RuntimeException {

    public JavaScriptException(String message) {
        super(message);
    }
}
