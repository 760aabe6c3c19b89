package com.teamdev.jxbrowser;

/**
 * A Java function that page JavaScript can call by the name it was registered under.
 */
public interface BrowserFunction {

    /**
     * @param args the JavaScript arguments as Java values
     * @return the value handed back to the script
     */
    Object invoke(Object... args);
}
