/*
 * Answers browser prompt requests with Swing dialogs shown over the browser component. Each method
 * wraps its dialog in a Runnable and passes it to invoke, which hands it to
 * XPCOM.invokeAtAWTAndWait. The Runnable stores the answer in an atomic holder or in the caller's
 * atomic in/out parameters, and the method reads that holder after invoke returns. Alerts,
 * confirmations, text input and choices use JOptionPane. Login and password requests go through
 * JAuthPane, with one-element arrays that carry the values in and out.
 */
package com.teamdev.jxbrowser.gecko.prompt;

import com.teamdev.jxbrowser.gecko.WebBrowser;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class DefaultPromptHandler implements PromptHandler {

    /**
     * Every request method reads its result right after this returns, so each one relies on the
     * runnable having finished by then. Because it is protected and final, subclasses can reuse it
     * but not replace it.
     */
    protected final void invoke(final Runnable runnable) {
        XPCOM.invokeAtAWTAndWait(runnable);
    }

    public void alertRequested(final WebBrowser browser, final String message, final String title) {
        invoke(new Runnable() {
            @Override
            public void run() {
                JOptionPane.showMessageDialog(browser.getComponent(), message, title, JOptionPane.INFORMATION_MESSAGE);
            }
        });
    }

    public boolean confirmationRequested(final WebBrowser browser, final String message, final String title) {
        final AtomicBoolean result = new AtomicBoolean(false);
        invoke(new Runnable() {
            @Override
            public void run() {
                // With OK_CANCEL_OPTION the dialog returns OK_OPTION, which has the same value as
                // YES_OPTION, so OK gives true. Cancel or closing the window gives false.
                result.getAndSet(JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(browser.getComponent(), message, title, JOptionPane.OK_CANCEL_OPTION));
            }
        });
        return result.get();
    }

    public int confirmationBoxRequested(final WebBrowser browser, final String message, final String title, final List<String> options, final int defaultIndex) {
        // Starts at defaultIndex, but the dialog's return value replaces it once the runnable
        // runs.
        final AtomicInteger result = new AtomicInteger(defaultIndex);
        invoke(new Runnable() {
            @Override
            public void run() {
                // Returns the index of the chosen entry in options, or JOptionPane.CLOSED_OPTION
                // (-1) if the window is closed. For example, with options Save, Discard, Cancel
                // and defaultIndex 2, Cancel is preselected and clicking Save returns 0. An
                // out-of-range defaultIndex makes options.get throw.
                result.set(JOptionPane.showOptionDialog(browser.getComponent(), message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options.toArray(), options.get(defaultIndex)));
            }
        });
        return result.get();
    }

    public boolean loginRequested(final WebBrowser browser, final String message, final String title, final AtomicReference<String> userName, final AtomicReference<String> userNameRef, final AtomicReference<String> passwordRef, final String checkBoxText, final AtomicBoolean checkBoxState) {
        final AtomicBoolean result = new AtomicBoolean(false);
        invoke(new Runnable() {
            @Override
            public void run() {
                // JAuthPane exchanges values through one-element arrays, so the current values are
                // copied in here and copied back below. After a cancel the arrays hold null and
                // false, and those values then overwrite the references.
                String[] userNameValues = new String[]{userNameRef.get()};
                String[] passwordValues = new String[]{passwordRef.get()};
                boolean[] rememberValues = new boolean[]{checkBoxState.get()};
                result.getAndSet(JAuthPane.OK_OPTION == JAuthPane.showAuthDialog(SwingUtilities.getWindowAncestor(browser.getComponent()), message, title, userNameValues, passwordValues, checkBoxText, rememberValues));
                userNameRef.set(userNameValues[0]);
                passwordRef.set(passwordValues[0]);
                checkBoxState.set(rememberValues[0]);
            }
        });
        return result.get();
    }

    public boolean passwordRequested(final WebBrowser browser, final String message, final String title, final AtomicReference<String> passwordRef, final String checkBoxLabel, final AtomicBoolean checkBoxState) {
        final AtomicBoolean result = new AtomicBoolean(false);
        invoke(new Runnable() {
            @Override
            public void run() {
                String[] passwordValues = new String[]{passwordRef.get()};
                boolean[] rememberValues = new boolean[]{checkBoxState.get()};
                // A null user-name array makes JAuthPane show only the password field, plus the
                // check box when the state array is present.
                result.getAndSet(JAuthPane.OK_OPTION == JAuthPane.showAuthDialog(SwingUtilities.getWindowAncestor(browser.getComponent()), message, title, null, passwordValues, checkBoxLabel, rememberValues));
                passwordRef.getAndSet(passwordValues[0]);
                checkBoxState.getAndSet(rememberValues[0]);
            }
        });
        return result.get();
    }

    public boolean promptRequested(final WebBrowser browser, final String message, final String title, final AtomicReference<String> input) {
        invoke(new Runnable() {
            @Override
            public void run() {
                // The current input is the dialog's initial text. Cancel or closing returns null,
                // which is stored and makes the method return false. OK with empty text stores an
                // empty string and returns true.
                input.getAndSet((String) JOptionPane.showInputDialog(browser.getComponent(), message, title, JOptionPane.QUESTION_MESSAGE, null, null, input.get()));
            }
        });
        return input.get() != null;
    }

    public String selectRequested(final WebBrowser browser, final String message, final String title, final Set<String> options) {
        final AtomicReference selected = new AtomicReference();
        invoke(new Runnable() {
            @Override
            public void run() {
                // Passing the options, in the set's iteration order, as selection values makes the
                // dialog offer a choice among them with none preselected. The chosen element is
                // returned, or null on cancel.
                Object selectionValues[] = options.toArray();
                selected.getAndSet((String) JOptionPane.showInputDialog(browser.getComponent(), message, title, JOptionPane.QUESTION_MESSAGE, null, selectionValues, null));
            }
        });
        return (String) selected.get();
    }
}
