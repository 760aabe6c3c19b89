package com.teamdev.jxbrowser.gecko.prompt;

import javax.naming.OperationNotSupportedException;

import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

/**
 * nsIFactory for {@link nsPromptService} object.
 *
 */

public class nsPromptServiceFactory implements nsIFactory {
    public static final String CONTRACT_ID = "@mozilla.org/embedcomp/prompt-service;1";
    /**
     * One service instance is created with the factory and shared by every createInstance call.
     */
    private final nsPromptService service = new nsPromptService();

    public nsISupports createInstance(nsISupports outer, String iid) {
        // The outer object and the requested IID are ignored, and the same instance is always
        // returned.
        return service;
    }

    public void lockFactory(boolean flag) {
        // Always throws, wrapping an OperationNotSupportedException in a RuntimeException.
        throw new RuntimeException(new OperationNotSupportedException("lockFactory is not supported"));

    }

    /**
     * @param iid IID of interface
     * @return An interface pointer if the object supports the interface
     */
    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
