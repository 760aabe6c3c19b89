/*
 * Contract for answering prompts tied to a WebBrowser: alerts, text input, OK/cancel and
 * multi-button confirmations, login and password requests, and choices from a set. The boolean
 * results report whether the user accepted. The Atomic parameters work as in/out values: an
 * implementation reads them for initial contents and overwrites them with the answer.
 * DefaultPromptHandler answers with Swing dialogs, while SilentPromptHandler logs and declines.
 */
package com.teamdev.jxbrowser.gecko.prompt;

import com.teamdev.jxbrowser.gecko.WebBrowser;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public interface PromptHandler {

	public void alertRequested(WebBrowser browser, String message, String title);

	public boolean promptRequested(WebBrowser browser, String message, String title, AtomicReference<String> input);

	public boolean confirmationRequested(WebBrowser browser, String message, String title);

	/**
	 * Returns the index of the chosen option, and defaultIndex names the option selected at first.
	 */
	public int confirmationBoxRequested(WebBrowser browser, String message, String title, List<String> options, int defaultIndex);

	public boolean loginRequested(WebBrowser browser, String message, String title, AtomicReference<String> userName, AtomicReference<String> userNameRef, AtomicReference<String> passwordRef, String checkBoxText, AtomicBoolean checkBoxState);

	public boolean passwordRequested(WebBrowser browser, String message, String title, AtomicReference<String> passwordRef, String checkBoxLabel, AtomicBoolean checkBoxState);

	public String selectRequested(WebBrowser browser, String message, String title, Set<String> options);
}
