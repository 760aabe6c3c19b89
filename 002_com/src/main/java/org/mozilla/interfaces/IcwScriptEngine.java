package org.mozilla.interfaces;

/**
 * A script engine: id is the value ScriptEngineProxy.executeText issued. A null output path keeps
 * the engine's current stream.
 */
public interface IcwScriptEngine extends nsISupports {
    String ICWSCRIPTENGINE_IID = "{a6f421ca-a055-4051-995f-d82fccccc1b6}";

    void setOutputFiles(String stdoutPath, String stderrPath);

    void loadExtensionScripts();

    boolean isParsable(String text);

    void executeScriptText(int id, String text);

    void close();

}
