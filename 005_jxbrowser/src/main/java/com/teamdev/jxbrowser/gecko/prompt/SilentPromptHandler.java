/*
 * Answers every prompt without showing anything. Each method returns a refusing value (false, 0 or
 * null) and leaves the Atomic in/out parameters untouched. Every method except loginRequested also
 * logs a warning with the message text through SLF4J. It can replace DefaultPromptHandler wherever
 * no dialogs should appear.
 */
package com.teamdev.jxbrowser.gecko.prompt;

import com.teamdev.jxbrowser.gecko.WebBrowser;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SilentPromptHandler implements PromptHandler {
	private static final Logger LOGGER = LoggerFactory.getLogger(SilentPromptHandler.class);
	
	public void alertRequested(WebBrowser browser, String message, String title) {
		LOGGER.warn("SILENT MODE: Alert dialog with \"" + message + "\" message ignored");
	}

	public int confirmationBoxRequested(WebBrowser browser, String message, String title, List<String> options, int defaultIndex) {
		LOGGER.warn("SILENT MODE: Confirm dialog with \"" + message + "\" message ignored");
		// 0 is the first option's index, whatever defaultIndex is.
		return 0;
	}

	public boolean confirmationRequested(WebBrowser browser,  String message, String title) {
		LOGGER.warn("SILENT MODE: Confirm dialog with \"" + message + "\" message ignored");
		return false;
	}

	public boolean loginRequested(WebBrowser browser, String message, String title, AtomicReference<String> userName, AtomicReference<String> userNameRef, AtomicReference<String> passwordRef, String checkBoxText, AtomicBoolean checkBoxState) {
		// The only method here that returns without logging.
		return false;
	}

	public boolean passwordRequested(WebBrowser browser, String message, String title, AtomicReference<String> passwordRef, String checkBoxLabel, AtomicBoolean checkBoxState) {
		LOGGER.warn("SILENT MODE: Prompt password dialog with \"" + message + "\" message ignored");
		return false;
	}

	public boolean promptRequested(WebBrowser browser, String message, String title, AtomicReference<String> input) {
		LOGGER.warn("SILENT MODE: Prompt user name and password dialog with \"" + message + "\" message ignored");
		return false;
	}

	public String selectRequested(WebBrowser browser, String message, String title, Set<String> options) {
		LOGGER.warn("SILENT MODE: Select dialog with \"" + message + "\" message ignored");
		// null is also what DefaultPromptHandler's select returns on cancel, so callers see this
		// as no choice made.
		return null;
	}
}
