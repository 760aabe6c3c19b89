/*
 * Function descriptor initialised from a name, file and line, exposing the name, a source location
 * and a nil check.
 */
package org.mozilla.interfaces;

public interface IsaFunctionInfo extends nsISupports {
  final static String ISAFUNCTIONINFO_IID =
    "{74c26d2c-5930-4651-b785-1f8509098c31}";

  void init(String functionName, String file, long line)
    ;

  boolean isNil()
    ;

  String getFunctionName()
    ;

  IsaSourceLocation getSourceLocation()
    ;

}
