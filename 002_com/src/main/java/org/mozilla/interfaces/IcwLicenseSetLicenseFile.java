/*
 * Single-method interface that passes a component an absolute license file path.
 */
package org.mozilla.interfaces;

public interface IcwLicenseSetLicenseFile extends nsISupports {
    String ICWLICENSESETLICENSEFILE_IID = "{d0410a32-d17c-481a-8e11-a5e05e4602f5}";

    void setLicenseFile(String absoluteFilename);

}
