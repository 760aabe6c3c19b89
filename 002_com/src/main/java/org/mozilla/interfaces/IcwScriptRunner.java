/*
 * ScriptEngineProxy prefers this interface when an engine supports it, passing each submission's
 * id and text.
 */
package org.mozilla.interfaces;

public interface IcwScriptRunner extends nsISupports {
    String ICWSCRIPTRUNNER_IID = "{51d28532-e358-410b-8807-f3da3bb59fcc}";

    void executeText(int id, String text);

}
