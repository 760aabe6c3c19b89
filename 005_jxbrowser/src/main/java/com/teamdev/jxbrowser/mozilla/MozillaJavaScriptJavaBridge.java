/*
 * Exposes Java BrowserFunction objects to script by registering an XPCOM factory for one
 * JavaScriptJavaBridge under a contract ID unique to this instance. Functions added later through
 * registerFunction go into the same bridge object that the factory was built with.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.BrowserFunction;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

import java.util.UUID;

import org.mozilla.interfaces.nsIComponentRegistrar;
import org.mozilla.xpcom.Mozilla;

public class MozillaJavaScriptJavaBridge {
    private final JavaScriptJavaBridge javaScriptJavaBridge = new JavaScriptJavaBridge();

    public MozillaJavaScriptJavaBridge() {
        XPCOM.invokeAndWait(new Runnable() {
            public void run() {
                nsIComponentRegistrar r = Mozilla.getInstance().getComponentRegistrar();
                // A random class ID is made on each construction, so each instance registers its
                // own factory.
                r.registerFactory(UUID.randomUUID().toString(), "JavaScriptJavaBridge",
                        getContractID(), new JavaScriptJavaBridgeFactory(javaScriptJavaBridge));
            }
        });
    }

    public String getContractID() {
        // hashCode makes the contract ID differ between instances; the registration and any later
        // lookup must use this same string.
        return "@mozilla.org/JavaScriptJavaBridge;" + hashCode();
    }

    public void registerFunction(String functionName, BrowserFunction function) {
        javaScriptJavaBridge.registerFunction(functionName, function);
    }
}
