package jclient.action;

import java.awt.Font;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jclient.ClientContext2;

/**
 * A menu whose items are read from a menu definition (key=value lines) rather than built in code.
 */
public class DynamicMenu extends JMenu {
    private final ClientContext2 clientContext2;

    public DynamicMenu(ClientContext2 clientContext2, String title) {
        super(title);
        this.clientContext2 = clientContext2;
    }

    public ClientContext2 getClientContext2() {
        return clientContext2;
    }

    /** Adds a section title: a bold item that cannot be chosen. */
    public void addHeader(String text) {
        JMenuItem header = new JMenuItem(text);
        // deriveFont keeps the face and size of the item's font and only makes it bold.
        header.setFont(header.getFont().deriveFont(Font.BOLD));
        // Disabled, so choosing the header does nothing.
        header.setEnabled(false);
        add(header);
    }
}
