package lannovio;

import jclient.ClientContext;

import trader.configuration.data.ConfigChangeNotifier;

/**
 * Settings of the book trader window, kept with the trader settings.
 */
public class BookConfig {
    private transient ClientContext context;

    /** Binds the settings to the running client. */
    public void initialize(ClientContext context) {
        this.context = context;
    }

    /** Unbinds the settings when the client shuts down. */
    public void release() {
        context = null;
    }

    public ClientContext getContext() {
        return context;
    }

    private boolean toolbarVisible = true;
    private boolean quotePanelVisible = true;
    private boolean menuBarVisible = true;
    private boolean compact;
    private boolean orderTicketVisible = true;
    private transient ConfigChangeNotifier changeNotifier;

    /** Tells the windows showing these settings that one of them changed. */
    public ConfigChangeNotifier getChangeNotifier() {
        if (changeNotifier == null) {
            changeNotifier = new ConfigChangeNotifier();
        }
        return changeNotifier;
    }

    public boolean isToolbarVisible() {
        return toolbarVisible;
    }


    public boolean isQuotePanelVisible() {
        return quotePanelVisible;
    }


    public boolean isMenuBarVisible() {
        return menuBarVisible;
    }


    /** the books without their side titles */
    public boolean isCompact() {
        return compact;
    }


    public boolean isOrderTicketVisible() {
        return orderTicketVisible;
    }

    /** the hotkeys whose keys the window's menu items show */
    public pelbetec.HotkeyMgr getMenuContext() {
        return ClientContext.getInstance().getHotkeyManager();
    }

    /** Shows or hides the parts of the book windows; the open windows are told and lay themselves out again. */
    public void setVisibleParts(boolean toolbar, boolean quotePanel, boolean menuBar, boolean orderTicket, boolean compactBooks) {
        toolbarVisible = toolbar;
        quotePanelVisible = quotePanel;
        menuBarVisible = menuBar;
        orderTicketVisible = orderTicket;
        compact = compactBooks;
        getChangeNotifier().notifyChanged();
    }

    /** the configuration name under which the book windows listen to the session's changes */
    public String getSubscriptionKey() {
        return "Book_Trader_Configuration";
    }

    private trader.configuration.data.button.ButtonsMgr buttonSettings;

    /** the buttons the book windows show over the books */
    public trader.configuration.data.button.ButtonsMgr getButtonSettings() {
        if (buttonSettings == null) {
            buttonSettings = new trader.configuration.data.button.ButtonsMgr();
        }
        return buttonSettings;
    }
}
