package lannovio;

import jclient.ClientContext;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigCategory;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the book trader window, kept with the trader settings: a trader window's
 * configuration, with the book's own parts and options.
 */
public class BookConfig extends TraderConfig {
    public BookConfig() {
        super(ConfigCategory.BOOK_TRADER);
    }

    /** the hotkeys of the book windows, kept with their settings */
    @Override
    protected HotkeyMgr createHotkeyMgr() {
        return new HotkeyMgr();
    }

    /**
     * Every part is shown by default; compact starts off.
     */
    private boolean toolbarVisible = true;
    private boolean quotePanelVisible = true;
    private boolean menuBarVisible = true;
    private boolean compact;
    private boolean orderTicketVisible = true;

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
        // All five are set before the single notification, so listeners never see a half-applied
        // change.
        toolbarVisible = toolbar;
        quotePanelVisible = quotePanel;
        menuBarVisible = menuBar;
        orderTicketVisible = orderTicket;
        compact = compactBooks;
        getChangeNotifier().notifyChanged();
    }

    /** the configuration name under which the book windows listen to the session's changes */
    public String getSubscriptionKey() {
        // The same name for every book window, whatever its book.
        return "Book_Trader_Configuration";
    }

    private trader.configuration.data.button.ButtonsMgr buttonSettings;

    /** the buttons the book windows show over the books */
    public trader.configuration.data.button.ButtonsMgr getButtonSettings() {
        // Built on first use and then kept.
        if (buttonSettings == null) {
            buttonSettings = new trader.configuration.data.button.ButtonsMgr();
        }
        return buttonSettings;
    }

    private boolean m_extraEnabled;
    private boolean m_showDepth = true;
    private boolean m_tradingActionEnabled = true;

    /** the books show levels beyond the ones a side they are asked for */
    public boolean isExtraEnabled() {
        return m_extraEnabled;
    }

    /**
     * Unlike setVisibleParts, these setters notify no one.
     */
    public void setExtraEnabled(boolean extraEnabled) {
        m_extraEnabled = extraEnabled;
    }

    /** the windows show the deep book's sides */
    public boolean isShowDepth() {
        return m_showDepth;
    }

    public void setShowDepth(boolean showDepth) {
        m_showDepth = showDepth;
    }

    /** a click on a level of the book places an order at it */
    public boolean isTradingActionEnabled() {
        return m_tradingActionEnabled;
    }

    public void setTradingActionEnabled(boolean tradingActionEnabled) {
        m_tradingActionEnabled = tradingActionEnabled;
    }
}
