package com.teamdev.jxbrowser.gecko.printing;

/**
 * The print settings of a print job, as the caller sees them. Only a shape here: the settings
 * the engine keeps in nsIPrintSettings are not copied into it.
 */
public class PrintSettings {
}
