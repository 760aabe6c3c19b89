/*
 * Callback that receives an IcwError result through done.
 */
package org.mozilla.interfaces;

public interface IcwProgressListener extends nsISupports {
    String ICWPROGRESSLISTENER_IID = "{72876816-c073-4a44-8b2e-6236d22d61b9}";

    void done(IcwError result);

}
