package jclient.action;

import javax.swing.JMenu;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * The main window's own menu items of the Help menu (help contents, tip of the day), built
 * around the main window's client.
 */
public class MainMenu {
    private final ClientContext2 client;
    /** The session information window, built on first use. */
    private veldaren.InfoWindow infoWindow;

    public MainMenu(ClientContext2 clientContext2) {
        client = clientContext2;
    }

    /**
     * Package-level accessors for the info window. It stays null until one of them sets it.
     */
    static veldaren.InfoWindow getInfoWindow(MainMenu menu) {
        return menu.infoWindow;
    }

    static void setInfoWindow(MainMenu menu, veldaren.InfoWindow window) {
        menu.infoWindow = window;
    }

    public ClientContext2 getClient() {
        return client;
    }

    /** Adds the help items to the given menu. */
    public void addHelpItems(JMenu menu) {
        // Each action is given this menu; the items show in the order they are added.
        menu.add(new ShowHelpAction(this, new Tag("Help_Contents")).createMenuItem()); //$NON-NLS-1$
        menu.add(new TipOfTheDayAction(this, "Tip_of_the_Day").createMenuItem()); //$NON-NLS-1$
        menu.add(new ErrorDialogAction(this, new Tag("Report_Problem"), true).createMenuItem()); //$NON-NLS-1$
        menu.add(new OpenInfoWindowAction(this, new Tag("Information")).createMenuItem()); //$NON-NLS-1$
    }

    /** An item that opens the link's address (its value) in the browser; its text is the link's name. */
    public javax.swing.JMenuItem createLinkItem(jutils.FilterNode link) {
        return new LaunchBrowserAction(this, link.getName(), link).createMenuItem();
    }

    /** An item that shows the table of the customer service numbers ("place: number" entries). */
    public javax.swing.JMenuItem createCustomerServiceItem(String text, final String serviceNumbers) {
        javax.swing.JMenuItem item = new javax.swing.JMenuItem(text);
        // A new dialog on each use, owned by the main frame and titled with the private label's
        // company name. The numbers text is passed as it stands.
        item.addActionListener(e -> new veldaren.CustomerServiceDialog(jclient.ClientContext.getMainFrame(),
                jclient.ClientContext.getInstance().getPrivateLabel().getCompanyName(), text, serviceNumbers).setVisible(true));
        return item;
    }

    /** An item that opens the account management page of the action by single sign-on. */
    public javax.swing.JMenuItem createAccountLinkItem(String text, String action) {
        return new OpenAccountLinkAction(this, text, action).createMenuItem();
    }
}
