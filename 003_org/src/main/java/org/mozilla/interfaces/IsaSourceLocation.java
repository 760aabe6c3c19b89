/*
 * File-and-line pair: setLocation writes both values in one call, and a separate getter reads each
 * one.
 */
package org.mozilla.interfaces;

public interface IsaSourceLocation extends nsISupports {

	public static final String ISASOURCELOCATION_IID =
    "{9acfd41d-73ca-4539-ad37-2a364c29e68e}";

  void setLocation(String fileName,long line);

  String getFileName();

  long getLineNumber();

}
