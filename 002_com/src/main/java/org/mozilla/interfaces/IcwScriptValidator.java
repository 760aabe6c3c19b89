/*
 * One method, validateScript, which takes candidate script text and returns nothing.
 */
package org.mozilla.interfaces;

public interface IcwScriptValidator extends nsISupports {
    String ICWSCRIPTVALIDATOR_IID = "{da4f93e2-b6a0-4e06-904d-430ee1fa48de}";

    void validateScript(String wouldbeScript);

}
