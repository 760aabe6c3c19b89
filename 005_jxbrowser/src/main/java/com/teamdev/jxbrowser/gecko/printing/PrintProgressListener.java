package com.teamdev.jxbrowser.gecko.printing;

/**
 * Hears how a print job goes.
 */
public interface PrintProgressListener {

    void printingStarted(PrintSettings printSettings);

    void progressChanged(int current, int maximum);

    void printingFinished();
}
