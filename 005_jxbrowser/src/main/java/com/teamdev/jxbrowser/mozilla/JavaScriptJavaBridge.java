/*
 * Keeps the Java functions that page scripts may call, keyed by name, and routes each call by name
 * to its function. Unknown names fail.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.BrowserFunction;
import com.teamdev.jxbrowser.script.JavaScriptException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

/**
 * The component that page scripts call Java functions through: window.&lt;name&gt; calls
 * callJavaFunction with the function's name and the script's arguments.
 */
class JavaScriptJavaBridge implements nsISupports {
    /**
     * A ConcurrentHashMap, so registration and calls may happen on different threads. A second
     * registration under the same name replaces the first, and a null name or function throws
     * NullPointerException.
     */
    private final Map<String, BrowserFunction> functions = new ConcurrentHashMap<String, BrowserFunction>();

    void registerFunction(String name, BrowserFunction function) {
        functions.put(name, function);
    }

    public Object callJavaFunction(String name, Object[] args) {
        BrowserFunction function = functions.get(name);
        if (function == null) {
            // An unknown name reaches the script as a JavaScriptException rather than as a null
            // result.
            throw new JavaScriptException("No Java function registered as " + name);
        }
        return function.invoke(args);
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
