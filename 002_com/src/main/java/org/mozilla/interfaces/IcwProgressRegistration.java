/*
 * Adds and removes progress listeners, which are passed as plain nsISupports rather than as a
 * typed listener interface.
 */
package org.mozilla.interfaces;

public interface IcwProgressRegistration extends nsISupports {
    String ICWPROGRESSREGISTRATION_IID = "{cb682318-2adf-4086-b2a3-eaa8a2a8ff34}";

    void addListener(nsISupports progressListener);

    void removeListener(nsISupports progressListener);

}
