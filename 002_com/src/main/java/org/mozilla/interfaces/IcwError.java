package org.mozilla.interfaces;

/**
 * One link of an error chain raised by a native component: message, result code, location and
 * time in microseconds; getCausedBy gives the next link or null. Errors also answer IcwCallChain.
 */
public interface IcwError extends nsISupports {
    String ICWERROR_IID = "{45b04747-e894-4c85-ad48-795ad66a301c}";

    String getMessage();

    IcwError getCausedBy();

    long getErrorCode();

    String getLocation();

    long getTime();

}
