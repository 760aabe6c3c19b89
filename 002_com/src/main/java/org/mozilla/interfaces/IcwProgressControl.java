/*
 * Lets a caller request cancellation, attach a control object under a topic, and read the current
 * topic.
 */
package org.mozilla.interfaces;

public interface IcwProgressControl extends nsISupports {
    String ICWPROGRESSCONTROL_IID = "{899057d5-2c7a-4f2f-9b0b-fd5ab28f48a0}";

    void requestCancel();

    void setControl(String topic, nsISupports control);

    String getCurrentTopic(nsISupports[] coreTopic);

}
