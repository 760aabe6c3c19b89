/*
 * Builds and shows the modal dialog behind showAuthDialog. The constructor keeps the caller's
 * arrays in static fields and fills the input fields from their first entries. It then clears the
 * arrays and sets result to CANCEL_OPTION. Showing the dialog blocks until OkAction or
 * CancelAction disposes it. OkAction writes the entered values straight into those same arrays and
 * sets OK_OPTION before disposing.
 */
package com.teamdev.jxbrowser.gecko.prompt;

import com.jniwrapper.PlatformContext;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog that asks the user for a password and, optionally, a user name
 * and the state of a check box.
 * <p/>
 * The user name field is shown only when a user name array is passed, the check box
 * only when a check box state array is passed. The entered values are written back
 * into the passed arrays; on cancel they are set to <code>null</code> / <code>false</code>.
 *
 * @see javax.swing.JDialog
 */
public class JAuthPane extends JDialog {
    /**
     * The user pushed OK button
     */
    public static final byte OK_OPTION = 0;
    /**
     * The user pushed CANCEL button
     */
    public static final byte CANCEL_OPTION = -1;
    /**
     * Static, so these hold the arrays of the most recently constructed dialog. They are the very
     * arrays the caller passed, and OkAction writes into them.
     */
    private static String[] userNames;
    private static String[] passwords;
    private static boolean[] rememberStates;
    /**
     * Reset to CANCEL_OPTION in every constructor and set to OK_OPTION only by OkAction.
     * showAuthDialog returns it.
     */
    private static byte result = CANCEL_OPTION;
    private final JLabel messageLabel;
    private final JTextField userNameField;
    private final JPasswordField passwordField;
    private final JCheckBox rememberCheckBox;
    private final JButton okButton;
    private final JButton cancelButton;
    private static final long serialVersionUID = 1L;

    public static byte showAuthDialog(Window window, String message, String title, String[] userNameValues, String[] passwordValues, String checkBoxText, boolean[] rememberValues) {
        JAuthPane dialog = new JAuthPane(window, title, message, userNameValues, passwordValues, checkBoxText, rememberValues);
        // The dialog is modal, so this call returns only after OkAction or CancelAction disposes
        // it, or after the window is closed.
        dialog.setVisible(true);
        if (null != userNameValues) {
            // userNames is the same array as userNameValues, so this keeps whatever OkAction wrote
            // or the null the constructor set.
            userNameValues[0] = userNames[0];
        }
        // passwordValues must be non-null with at least one element, since the constructor already
        // reads its first entry.
        passwordValues[0] = passwords[0];
        if (null != rememberValues) {
            passwordValues[0] = passwords[0];
        }
        return result;
    }

    private JAuthPane(Window window, String title, String message, String[] userNameValues, String[] passwordValues, String checkBoxText, boolean[] rememberValues) {
        // The owner is JOptionPane's root frame, and the dialog is later centred on that owner.
        super(JOptionPane.getRootFrame(), title);
        setModal(true);
        // DISPOSE_ON_CLOSE lets closing the window end the modal wait without touching result, so
        // closing counts as cancel.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        userNames = userNameValues;
        passwords = passwordValues;
        rememberStates = rememberValues;
        messageLabel = new JLabel(message);
        if (null != userNameValues) {
            userNameField = new JTextField(userNameValues[0]);
        } else {
            userNameField = null;
        }
        // Each field's initial content comes from the arrays before they are cleared below.
        passwordField = new JPasswordField(passwordValues[0]);
        okButton = new JButton(new OkAction());
        cancelButton = new JButton(new CancelAction());
        if (null == rememberValues) {
            rememberCheckBox = null;
        } else {
            rememberCheckBox = new JCheckBox(checkBoxText);
            rememberCheckBox.setSelected(rememberValues[0]);
        }

        layoutComponents();
        // Clearing happens after the fields are built from the old values. A cancel or close
        // therefore leaves null and false in the caller's arrays, while the fields still show the
        // prefilled values.
        if (null != userNameValues) {
            userNames[0] = null;
        }
        passwords[0] = null;
        if (null != rememberValues) {
            rememberStates[0] = false;
        }
        // result is static, so it must be reset here or an OK from an earlier dialog would carry
        // over.
        result = CANCEL_OPTION;
    }

    private void layoutComponents() {
        JPanel contentPanel = new JPanel();
        setContentPane(contentPanel);
        contentPanel.setBorder(new EmptyBorder(11, 7, 7, 11));
        GridBagLayout contentPanelLayout = new GridBagLayout();
        // Three row weights cover rows 0 to 2, and any later rows get no weight.
        contentPanelLayout.rowWeights = new double[]{0.3, 0.6, 0.3};
        contentPanel.setLayout(contentPanelLayout);

        {
            GridBagConstraints gbc = new GridBagConstraints();
            // Rows are 0 for the message, 1 for the user name and 2 for the password. Without a
            // user name field the password moves to row 1 and row 2 stays empty.
            Dimension fieldSize = new Dimension(150, 20);

            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(0, 5, 5, 0);
            {
                // An empty label fills column 0, so the message lines up with the fields in
                // columns 1 and 2.
                JLabel iconLabel = new JLabel();
                gbc.gridx = 0;
                gbc.gridy = 0;
                gbc.gridwidth = 1;
                contentPanel.add(iconLabel, gbc);
                gbc.gridx = 1;
                gbc.gridy = 0;
                gbc.gridwidth = 2;
                contentPanel.add(messageLabel, gbc);
            }
            if (null != userNameField) {
                {
                    gbc.gridx = 0;
                    gbc.gridy = 1;
                    gbc.gridwidth = 1;
                    contentPanel.add(new Label("User name:"), gbc);
                    gbc.gridx = 1;
                    gbc.gridy = 1;
                    gbc.gridwidth = 2;
                    userNameField.setPreferredSize(fieldSize);
                    contentPanel.add(userNameField, gbc);
                }

                {
                    gbc.gridx = 0;
                    gbc.gridy = 2;
                    gbc.gridwidth = 1;
                    contentPanel.add(new Label("Password:"), gbc);
                    gbc.gridx = 1;
                    gbc.gridy = 2;
                    gbc.gridwidth = 2;
                    passwordField.setPreferredSize(fieldSize);
                    contentPanel.add(passwordField, gbc);
                }
            } else {
                gbc.gridx = 0;
                gbc.gridy = 1;
                gbc.gridwidth = 1;
                contentPanel.add(new Label("Password:"), gbc);
                gbc.gridx = 1;
                gbc.gridy = 1;
                gbc.gridwidth = 2;
                passwordField.setPreferredSize(fieldSize);
                contentPanel.add(passwordField, gbc);
            }
            // The check box sits in row 3 and pushes the buttons to row 4. Without it the buttons
            // take row 3.
            if (null != rememberCheckBox) {
                gbc.gridx = 1;
                gbc.gridy = 3;
                contentPanel.add(rememberCheckBox, gbc);
                gbc.gridx = 0;
                gbc.gridy = 4;
            } else {
                gbc.gridx = 0;
                gbc.gridy = 3;
            }
            gbc.gridwidth = 3;
            {
                JPanel buttonsPanel = new JPanel();
                buttonsPanel.setPreferredSize(new Dimension(200, 30));
                buttonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 7, 5));
                // Buttons are wider off Windows: 120 by 25 pixels instead of 80 by 25.
                Dimension size = !PlatformContext.isWindows() ? new Dimension(120, 25) : new Dimension(80, 25);
                okButton.setPreferredSize(size);
                cancelButton.setPreferredSize(size);
                buttonsPanel.add(okButton);
                buttonsPanel.add(cancelButton);
                contentPanel.add(buttonsPanel, gbc);
            }
        }
        // pack sizes the dialog from the preferred sizes above before it is centred and fixed in
        // size.
        pack();
        setLocationRelativeTo(getOwner());
        setResizable(false);
    }

    private class CancelAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        public CancelAction() {
            super("Cancel");
        }

        /**
         * Disposing without writing anything keeps the cleared arrays and CANCEL_OPTION.
         */
        public void actionPerformed(ActionEvent e) {
            dispose();
        }
    }

    private class OkAction extends AbstractAction {
        private static final long serialVersionUID = 1L;

        OkAction() {
            super("OK");
            putValue(Action.MNEMONIC_KEY, KeyEvent.VK_ENTER);
        }

        public void actionPerformed(ActionEvent e) {
            // userNames and rememberStates are non-null exactly when userNameField and
            // rememberCheckBox exist, since all of them come from the same constructor arguments.
            if (null != userNames) {
                userNames[0] = userNameField.getText();
            }
            // getPassword returns a char array, which String.valueOf turns into the stored string.
            passwords[0] = String.valueOf(passwordField.getPassword());
            if (null != rememberCheckBox) {
                rememberStates[0] = rememberCheckBox.isSelected();
            }
            // result is set before dispose so that it is already in place when the modal
            // showAuthDialog call resumes.
            result = OK_OPTION;
            dispose();
        }
    }
}
