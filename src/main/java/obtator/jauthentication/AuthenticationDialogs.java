package obtator.jauthentication;

import java.awt.Component;

import javax.swing.JOptionPane;

import obtator.ji18n.Translator;

/** Dialogs of the login's authentication steps. */
public class AuthenticationDialogs {
    /** Tells the user the account is locked after too many failed attempts. */
    public static void notifyLockout(Component parent) {
        // Modal: returns only after the user dismisses the message.
        JOptionPane.showMessageDialog(parent, Translator.get("Account_Locked"), Translator.get("Login_Error"),
                JOptionPane.ERROR_MESSAGE);
    }
}
