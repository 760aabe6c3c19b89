/*
 * Receives a control object for a named topic through setControl.
 */
package org.mozilla.interfaces;

public interface IcwProgressControlListener extends nsISupports {
    String ICWPROGRESSCONTROLLISTENER_IID = "{f68871f8-d172-41ea-9466-d762b8312168}";

    void setControl(String topic, nsISupports control);

}
