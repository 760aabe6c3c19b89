/*
 * Joins the non-blocking alert, prompt service 2 and private prompt service interfaces into one
 * type that a single class can implement.
 */
package com.teamdev.jxbrowser.gecko.prompt;

import org.mozilla.interfaces.nsINonBlockingAlertService;
import org.mozilla.interfaces.nsIPromptService2;
import org.mozilla.interfaces.nsPIPromptService;

public interface PromptServiceComposite extends nsINonBlockingAlertService, nsIPromptService2, nsPIPromptService {
}
