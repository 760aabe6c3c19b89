/*
 * Callbacks for a print job's start, progress changes, finish or cancel, each given a PrintEvent.
 */
package com.teamdev.jxbrowser.print;

import java.util.EventListener;

/**
 * Follows a print job.
 */
public interface PrintListener extends EventListener {

    void started(PrintEvent event);

    void progressChanged(PrintEvent event);

    void finished(PrintEvent event);

    void canceled(PrintEvent event);
}
