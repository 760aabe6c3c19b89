/*
 * Three attributes as getter and setter pairs: a boolean useGlobalContext flag, a context name
 * string, and a context object as nsISupports.
 */
package org.mozilla.interfaces;

public interface IcwScriptGlobalContext extends nsISupports {
    String ICWSCRIPTGLOBALCONTEXT_IID = "{f992df7f-8907-46f7-9203-76f45e092dac}";

    boolean getUseGlobalContext();

    void setUseGlobalContext(boolean useGlobalContext);

    String getContextName();

    void setContextName(String contextName);

    nsISupports getContextObj();

    void setContextObj(nsISupports contextObj);

}
