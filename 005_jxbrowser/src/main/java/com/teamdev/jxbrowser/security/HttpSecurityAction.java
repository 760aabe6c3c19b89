package com.teamdev.jxbrowser.security;

/**
 * What a {@link HttpSecurityHandler} answers for a security problem: leave it to the engine,
 * approve the site and load it again, or stop loading.
 */
public enum HttpSecurityAction {
    DEFAULT, APPROVE, REJECT
}
