/*
 * Runs script text against an IsaConfiguration, or executes a script named by a file.
 */
package org.mozilla.interfaces;

public interface IsaPythonScriptDriver extends nsISupports {

	public static final String ISAPYTHONSCRIPTDRIVER_IID =
    "{e7c760d7-af9a-4b7b-a0f8-3aea0b05af3f}";

  void runScript(String script,
                 IsaConfiguration config);

  void execFile(String fileName);

}
