package com.teamdev.jxbrowser.gecko.printing;

/**
 * The engine could not start a print job.
 */
public class PrintEngineInitException extends RuntimeException {

    private static final long serialVersionUID = -2418318623581853409L;

    public PrintEngineInitException(Throwable cause) {
        super(cause);
    }
}
