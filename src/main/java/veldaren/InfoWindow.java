package veldaren;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * The session information window of the Help menu: the user, the account and the server the
 * session is logged in to.
 */
public class InfoWindow extends JDialog {

    public InfoWindow(Frame owner, String userName, String accountId, String serverName) {
        // Not modal, so the owner window stays usable while this is open.
        super(owner, Language.get("Information"), false);
        // Two columns and any number of rows: each addRow fills one label and its value.
        JPanel panel = new JPanel(new GridLayout(0, 2, 10, 4));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        addRow(panel, "User", userName);
        addRow(panel, "Account", accountId);
        addRow(panel, "Server", serverName);
        getContentPane().add(panel, BorderLayout.CENTER);
        pack();
        // Placed after pack, so the centring uses the final size.
        setLocationRelativeTo(owner);
    }

    private static void addRow(JPanel panel, String key, String value) {
        panel.add(new JLabel(Language.get(key) + ":"));
        panel.add(new JLabel(value));
    }
}
