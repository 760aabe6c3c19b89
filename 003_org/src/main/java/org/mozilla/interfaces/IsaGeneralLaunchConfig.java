/*
 * Read-only launch settings exposing a project name and an application name.
 */
package org.mozilla.interfaces;

public interface IsaGeneralLaunchConfig extends nsISupports {
  final static String ISAGENERALLAUNCHCONFIG_IID =
    "{9dc39cf7-d4c3-4645-b2bb-7e7bd385b77c}";

  String getProjectName()
    ;

  String getApplicationName()
    ;

}
