package trader.tab;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.ClientContext;
import jclient.TradeComponent;

import belvalio.MainContent;
import belvalio.WindowConfiguration;

import trader.common.factory.ConfigurationRestorer;

/**
 * Keeps the pages of the session: it finds tabs over all open pages, refreshes them, and puts
 * restored windows where their configuration says.
 */
public class TabManager {
    private final ClientContext client;

    public TabManager(ClientContext client) {
        this.client = client;
    }

    public ClientContext getClient() {
        return client;
    }

    /** the main window, the owner of the session's own windows */
    public jclient.ClientContext2 getMainFrame() {
        return ClientContext.getMainFrame();
    }

    /** the open pages, the main window first when it is open */
    public List<DetachedPage> getPages() {
        List<DetachedPage> pages = new ArrayList<DetachedPage>();
        // Frame.getFrames also returns frames already disposed; only displayable page windows
        // count.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof DetachedPage && frame.isDisplayable())
                pages.add((DetachedPage) frame);
        }
        return pages;
    }

    /** the first tab over all pages that the filter accepts, or null */
    public Tab find(TabFilter filter) {
        for (DetachedPage page : getPages()) {
            // Pages are searched in list order and each page's tabs in order; the first match
            // wins.
            for (Tab tab : page.getTabs()) {
                if (filter.accept(tab))
                    return tab;
            }
        }
        return null;
    }

    /** the tab that shows the owner, such as a page, or null */
    public Tab findFor(final Object owner) {
        return find(new TabFilter() {
            public boolean accept(Tab tab) {
                return tab.isFor(owner);
            }
        });
    }

    /** Refreshes every tab of every open page. */
    public void update() {
        for (DetachedPage page : getPages()) {
            for (Tab tab : page.getTabs())
                tab.refresh();
        }
    }

    /** Puts the restored window at the bounds and state its configuration holds, and shows it. */
    public void attach(TradeComponent frame, WindowConfiguration config) {
        // A stored width or height of zero or less keeps the window's current bounds.
        if (config.getWidth() > 0 && config.getHeight() > 0)
            frame.setBounds(config.getX(), config.getY(), config.getWidth(), config.getHeight());
        // Only page windows open content, and only the main contents of their configuration.
        for (int i = 0; frame instanceof DetachedPage && i < config.getContentCount(); i++) {
            if (config.getContent(i) instanceof MainContent)
                ((MainContent) config.getContent(i)).open(client, (DetachedPage) frame);
        }
        // Contents open and on-top is set before the window shows.
        frame.setAlwaysOnTop(config.onTop());
        frame.setVisible(true);
        // A minimized window is shown first and only then iconified.
        if (config.isMinimized())
            frame.setExtendedState(Frame.ICONIFIED);
    }

    /**
     * Opens the windows the settings keep to be restored, each through the restorer of its kind:
     * option traders, quote windows, the pages detached from the main window, and the others (a page window where no content matches). The
     * main window keeps its own configuration. The start of a session calls it with false.
     */
    public void restoreSettings(boolean fromHibernation) {
        List optionNames = new ArrayList();
        List detailsNames = new ArrayList();
        List matrixNames = new ArrayList();
        // The other windows' restorer is handed the same name lists as the option and quote
        // restorers.
        ConfigurationRestorer options = new OptionWindowRestorer(this, optionNames);
        ConfigurationRestorer quotes = new QuoteWindowRestorer(this, detailsNames, matrixNames);
        ConfigurationRestorer others = new WindowRestorer(this, optionNames, detailsNames, matrixNames);
        // Detached page windows are rebuilt in the slot passed with each configuration.
        ConfigurationRestorer pages = (config, host) -> attach(new jclient.BaseClientFrame(client, (trader.common.DockSlot) host), config);
        for (Iterator it = client.getWindowConfigurations().visibleWindows(); it.hasNext();) {
            WindowConfiguration config = (WindowConfiguration) it.next();
            String name = config.getNamePrimary();
            // The main window's entry is skipped here.
            if (name.equals(jclient.ClientContext2.DEFAULT_TITLE))
                continue;
            // The name picks the restorer: "Quote Matrix Window" goes to the quote restorer, and
            // any name not listed goes to the others.
            ConfigurationRestorer restorer = name.equals("OptionTrader") ? options
                    : name.equals("Quote Details Window") || name.equals("Quote Matrix Window") ? quotes
                    : name.equals("BaseClientFrame") ? pages : others;
            // Each window asks for a free slot of its own; the slot is null when all are taken.
            restorer.restoreWindow(config, getActiveSlot());
        }
    }

    /** Opens the page windows detached from the main window that the settings keep to be restored. */
    public void restorePages() {
        // Only page windows are restored here, each in a newly found free slot.
        for (Iterator it = client.getWindowConfigurations().visibleWindowsNamed("BaseClientFrame"); it.hasNext();)
            attach(new jclient.BaseClientFrame(client, getActiveSlot()), (WindowConfiguration) it.next());
    }

    /** the slot a new window opens in: the next free one, or null when all are taken */
    public trader.common.DockSlot getActiveSlot() {
        return client.getFrameRegistry().findFreeSlot();
    }
}
