package com.teamdev.jxbrowser.security;

import java.util.Set;

/**
 * Decides what a browser does about a security problem of a secure load.
 */
public interface HttpSecurityHandler {

    HttpSecurityAction onSecurityProblem(Set<SecurityProblem> problems);
}
