/*
 * Holds the user-name and password labels and fields of the login form but does not lay them out
 * itself. Callers wire submission through addSubmitListener, register the fields with a container
 * via applyTo, and set label texts through refreshLabels, which reads the translations again each
 * time. Enter in the user field passes through ValidatingActionListener, while Enter in the
 * password field goes straight to the given listener.
 */
package obtator.jclient;

import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import obtator.ji18n.Translator;
import obtator.trader.common.TextComponents;

public class LoginFormPanel {
    private final JLabel userLabel;

    private final JLabel passwordLabel;

    private final JTextField userField;

    private final JPasswordField passwordField;

    public LoginFormPanel() {
        userLabel = new JLabel();
        passwordLabel = new JLabel();
        userField = new JTextField(15);
        passwordField = new JPasswordField(15);
    }

    public JLabel getUserLabel() {
        return userLabel;
    }

    public JLabel getPasswordLabel() {
        return passwordLabel;
    }

    public JTextField getUserField() {
        return userField;
    }

    public JPasswordField getPasswordField() {
        return passwordField;
    }

    public String getUserName() {
        String s = userField.getText();
        if (!LoginFrame.guard) {
            // Trims surrounding whitespace, passing a null text through unchanged.
            s = s != null ? s.trim() : null;
        }
        return s;
    }

    public String getPassword() {
        // The password characters are copied into a new String and trimmed, so surrounding spaces
        // never count.
        return new String(passwordField.getPassword()).trim();
    }

    public void addSubmitListener(ActionListener actionListener) {
        // Right-aligning both labels happens here as a side effect of wiring the listener.
        userLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        passwordLabel.setHorizontalAlignment(SwingConstants.RIGHT);

        userField.addActionListener(new ValidatingActionListener(this, actionListener));
        passwordField.addActionListener(actionListener);
    }

    public void applyTo(JComponent container) {
        TextComponents.register(container, userField);
        TextComponents.register(container, passwordField);
    }

    public void refreshLabels() {
        userLabel.setText(Translator.get("User_Name"));
        passwordLabel.setText(Translator.get("Password"));
    }

    public void clearPassword() {
        // Setting null text empties the password field.
        passwordField.setText(null);
    }

    static JPasswordField passwordFieldOf(LoginFormPanel form) {
        return form.passwordField;
    }
}
