package org.mozilla.interfaces;

/**
 * Answered by components that keep the error chain of their last failed call.
 */
public interface IcwErrorInfo extends nsISupports {
    String ICWERRORINFO_IID = "{1b859a66-4314-4bac-a571-909475534935}";

    IcwError getError();

}
