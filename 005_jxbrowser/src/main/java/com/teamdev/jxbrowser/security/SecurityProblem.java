package com.teamdev.jxbrowser.security;

/**
 * Security problems of a secure load.
 */
public enum SecurityProblem {
    /**
     * The engine reports the page's security as broken: its certificate is not trusted or parts
     * of it come over an insecure connection.
     */
    BROKEN_SECURITY
}
