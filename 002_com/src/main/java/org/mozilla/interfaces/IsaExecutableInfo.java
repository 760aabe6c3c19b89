/*
 * Declares an XPCOM-style interface holding one executable path string behind a getter and setter.
 */
package org.mozilla.interfaces;

public interface IsaExecutableInfo extends nsISupports {

  public static final String ISAEXECUTABLEINFO_IID =
    "{6ea6f6f4-a257-4d57-8f1d-ddc1dce7701c}";

  public String getExecutablePath();
  public void setExecutablePath(String executablePath);
}
