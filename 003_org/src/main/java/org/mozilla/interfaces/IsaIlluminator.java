/*
 * Named object whose tclMethod call passes an interpreter variable name, a method name and an
 * argument string.
 */
package org.mozilla.interfaces;

public interface IsaIlluminator extends nsISupports {
  final static String ISAILLUMINATOR_IID =
    "{32eddc2c-6844-4c78-b2d3-8a2cecc285f9}";

  String getName()
    ;

  void setName(String name)
    ;

  void tclMethod(String interpVarName, String method, String argString)
    ;

}
