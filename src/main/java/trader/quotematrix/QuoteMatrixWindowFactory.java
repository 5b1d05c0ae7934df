/*
 * Opens quote matrix windows and sets them up. createWindow builds a QuoteMatrixContent and a
 * QuoteMatrixTab and opens a window with a custom panel and a WindowReadyCallback. It then loads
 * the default tickers on first use, adds the title-bar buttons and a close listener, refreshes
 * plugins and installs a focus traversal policy. attachContent does the same setup for an existing
 * DetachedPage, without the ticker load. Default titles are "Watchlist N", using the smallest N
 * not already taken by an open matrix tab.
 */
package trader.quotematrix;

import feature.configure.plugins.custom.panel.CustomPanels;

import jclient.ClientContext;
import jclient.TabWindow;

import ji18n.Language;

import trader.common.WindowCollection;
import trader.common.factory.WindowFactory;
import trader.common.tag.DefaultLocationTag;
import trader.tab.DetachedPage;

public class QuoteMatrixWindowFactory extends WindowFactory
{
    public static final String WINDOW_NAME = "Quote Matrix Window";

    private static final int DEFAULT_COLUMNS = 20;
    
    public QuoteMatrixWindowFactory()
    {
        super(ClientContext.getInstance(), new WindowCollection(DEFAULT_COLUMNS));
    }
    
    public DetachedPage openDefaultWindow() {
        String watchlistName = nextWatchlistName(1);
        return createWindow(watchlistName, 2);
    }

    private static void initPlugins() {
        CustomPanels.refreshAll();
        jclient.ClientContext.getInstance().getFeatures().getConfiguration().getCustomPanels().refresh();
    }    

    private String nextWatchlistName(int num)
    {
        // Recurses until a free title is found; with "Watchlist 1" and "Watchlist 2" open, it
        // returns "Watchlist 3".
        String title = Language.translate("Watchlist") + ' ' + num;
        if (hasWindow(title))
            return nextWatchlistName(num + 1);
        return title;
    }

    public boolean hasWindow(final String title) {
        // WindowNameMatcher matches only QuoteMatrixTab tabs whose matrix name equals title
        // exactly.
        return getClient().getWindowManager().findTab(new WindowNameMatcher(this, title)) != null;
    }
    
    public DetachedPage createWindow(String title, int num) {
        QuoteMatrixContent content = new QuoteMatrixContent(num, title);
        QuoteMatrixTab page = new QuoteMatrixTab(content);

        TabWindow window = getClient().getWindowManager()
                .openWindow(getClient().getWindowManager().getActiveFrame(), "Quote Matrix Window", page, 
                new WindowReadyCallback(this, page), CustomPanels.createPanel(page));
        // Default tickers load at most once, guarded by the upgrade-history flag that
        // QuoteMatrixPanel.importContent also sets.
        recordUpgrade(page); 
        setupWindow(window);
        bindFocusPolicy(window, page);
        return window;
    }

    private static void bindFocusPolicy(DetachedPage window, QuoteMatrixTab page)
    {
        window.setFocusTraversalPolicy(new QuoteMatrixFocusPolicy(page));
        // Makes the window supply its own traversal policy to its descendants.
        window.setFocusTraversalPolicyProvider(true);
    }

    public static QuoteMatrixTab attachContent(DetachedPage window, QuoteMatrixContent content) {
        QuoteMatrixTab page = new QuoteMatrixTab(content);
        // The custom panel is added under the CUSTOM_PANEL id, and the focused page becomes active
        // before relayout.
        window.addPanel(CustomPanels.createPanel(page), DefaultLocationTag.CUSTOM_PANEL.getId());
        window.setTab(page);
        
        window.setActivePage(page.getFocusedPage());
        window.relayout();
        
        setupWindow(window);
        bindFocusPolicy(window, page); 
        return page;
    }

    private static void setupWindow(DetachedPage window)
    {
        window.getTitleBar().setButtonsVisible(true, true);            
        window.addWindowListener(new WindowCloseListener());

        // Plugins are refreshed on every window setup.
        initPlugins();
    }

    private void recordUpgrade(QuoteMatrixTab page) {
        if (!getClient().getSettings().getUpgradeHistory().isQuoteMatrixInitialized()) {
            // The flag is set before the load starts, so any later call skips the load.
            getClient().getSettings().getUpgradeHistory().setQuoteMatrixInitialized(true);    
            getClient().getTableServices().getDefaultTickers().load(new DefaultTickersListener(page));
        }
    }

    public String getWindowName() {
        return WINDOW_NAME;
    }

    public void onStateChanged(boolean desiredState) {
        
    }

    static void reinitPlugins() {
        initPlugins();
    }

}
