/*
 * Holds the string passed as ior, which is set with setDeIor and read back with getDeIor.
 */
package org.mozilla.interfaces;

public interface IsaDeapiManager extends IsaBase {

  public static final String ISADEAPIMANAGER_IID =
    "{b066f509-2a19-486d-bce2-5ac94c37aaf3}";

  public void setDeIor(String ior);

  public String getDeIor();
}
