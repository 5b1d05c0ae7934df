/*
 * Owns the single news panel of one tab and rebuilds or requeries it as selections, settings and
 * commands arrive. The constructor registers a news selector listener and a configuration
 * listener, plus a client state listener when RSS is enabled. dispose removes these together with
 * the tab selection listener. Each update path creates the panel through NewsPanelFactory when
 * currentPanel is null, or otherwise gives it a new query or page content. It then shows the panel
 * in the details pane of the tab's detached page, if one exists. With RSS disabled, newswire page
 * content takes the place of RSS queries.
 */
package feature.rss.browser;

import feature.configure.ConfigNode;
import feature.configure.panels.custom.CustomPanelEditor;
import feature.configure.plugins.generic.PluginKeys;
import feature.details.DetailsPane;
import feature.rss.NewsUtil;
import feature.rss.QueryOptions;
import feature.rss.NewsAggregator;
import feature.rss.RssManager;
import feature.rss.newswire.NewsContractsMode;
import feature.rss.newswire.NewswirePanel;
import feature.rss.styled.FeedBrowserPanel;
import feature.selector.SelectionManager;
import feature.selector.SelectorRegistration;
import feature.selector.SelectorTypes;

import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JFrame;

import jclient.ClientContext;
import jclient.Instrument2;

import pelbetec.selection.SelectionListener;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.NewswirePageContent;
import belvalio.WindowGroup;

import jutils.Log;

import trader.common.ListenerUtils;
import trader.configuration.ConfigListener;
import trader.tab.DetachedPage;
import trader.tab.Tab;

public class NewsController {
    private final ClientContext client;
    private final Tab tabs;
    /**
     * Reset to null by onClose and dispose, and created again by the next update that needs a
     * panel.
     */
    private NewsPanel currentPanel;
    private final SelectorRegistration selectorRegistration;
    /**
     * The listener instances are kept in fields so the same objects can later be removed in
     * onClose and dispose.
     */
    private final SelectionListener selectionListener = new TabSelectionListener(this);
    private final ConfigListener configListener = new NewsConfigListener(this);
    private final PropertyChangeListener stateListener = new NewsStateListener(this);

    Tab getTabs() {
        return tabs;
    }

    ClientContext getClient() {
        return client;
    }

    public NewsPanel getCurrentPanel() {
        return currentPanel;
    }

    public RssManager getNewsService() {
        return client.getNewsManager();
    }

    private SelectionManager getSelectors() {
        return getClient().getSelectionManager();
    }

    public NewsController(ClientContext client, Tab tabs) {
        currentPanel = null;
        this.client = client;
        this.tabs = tabs;
        selectorRegistration = getSelectors().register(SelectorTypes.NEWS, new NewsFeatureListener(this));
        ClientContext _tmp = getClient();
        _tmp.addConfigurationListener("News_Configuration", configListener);
        // With RSS disabled the constructor returns before adding the state listener.
        if (!NewsUtil.isRssEnabled())
            return;
        _tmp = getClient();
        _tmp.getPropertySupport().addListener(stateListener);
    }

    /**
     * With RSS enabled, a query with default options goes to a STANDARD panel created on the main
     * frame. Otherwise a SINGLE-mode query from timestamp 0 goes to a NEWSWIRE panel in the tab.
     */
    public void showNewsFor(Instrument2 instrument, boolean replace) {
        if (NewsUtil.isRssEnabled()) {
            NewsAggregator matrix = getNewsService().instrumentQuery(instrument, QueryOptions.DEFAULT);
            if (currentPanel == null)
                currentPanel = NewsPanelFactory.create(getClient().getMainFrame(), this, matrix, NewsPanelKind.STANDARD);
            else
                currentPanel.setQuery(matrix);
        } else if (!(currentPanel instanceof NewswirePanel) || ((NewswirePanel)currentPanel).followsSelection()) {
            // a newswire panel that does not follow the selection keeps its content
            NewsAggregator matrix = getNewsService().instrumentQuery(instrument, QueryOptions.create(0L, NewsContractsMode.SINGLE));
            if (currentPanel == null)
                currentPanel = NewsPanelFactory.create(tabs, this, matrix, NewsPanelKind.NEWSWIRE);
            else
                currentPanel.setQuery(matrix);
        }
        // The details pane is updated only for linked tabs or when replace is true, and only if a
        // detached page with a details pane exists.
        if (tabs.isLinked() || replace) {
            DetachedPage linker = tabs.getFrame();
            if (linker == null)
                return;
            DetailsPane details = linker.getDetails();
            if (details == null)
                return;
            details.show(currentPanel);
        }
    }

    /**
     * Rewrites the tab's stored newswire content from the current query's contracts, then replaces
     * the panel with a fresh STANDARD panel whose query starts at the current time.
     */
    public void updateNewsPanel() {
        if (currentPanel == null)
            return;
        // Only a FeedBrowserPanel panel on a newswire page is rebuilt here.
        if (!(currentPanel instanceof FeedBrowserPanel))
            return;
        AbstractContent setting = tabs.getContent();
        if (setting == null)
            return;
        if (!setting.hasNewsContent())
            return;
        Set symbols = ((FeedBrowserPanel)currentPanel).getQuery().getContracts();
        NewswirePageContent contents = NewswirePageContent.createDefault();
        // Mode follows the contract count: null or empty gives SINGLE with no contract, one gives
        // SINGLE with that contract, and two or more give ALL with each key listed, so three
        // contracts add three keys.
        if (symbols == null || symbols.isEmpty()) {
            contents.setMode(NewsContractsMode.SINGLE);
        } else if (symbols.size() > 1) {
            contents.setMode(NewsContractsMode.ALL);
            contents.setMultiple(true);
            Instrument2 i;
            for (Iterator iterator = symbols.iterator(); iterator.hasNext(); contents.getContracts().add(i.getContractKey()))
                i = (Instrument2)iterator.next();

        } else {
            contents.setMode(NewsContractsMode.SINGLE);
            contents.setCurrentContract(((Instrument2)symbols.iterator().next()).getContractKey());
        }
        setting.setNewsContent(contents);
        // The query repeats that mode rule, mapping null or at most one contract to SINGLE.
        NewsAggregator matrix = getNewsService().contractsQuery(symbols, QueryOptions.create(System.currentTimeMillis(), symbols == null || symbols.size() <= 1 ? NewsContractsMode.SINGLE : NewsContractsMode.ALL), null);
        // The old panel is detached and destroyed before its replacement is created, so the
        // controller holds one panel at a time.
        currentPanel.onDetached();
        currentPanel.destroy();
        currentPanel = NewsPanelFactory.create(tabs, this, matrix, NewsPanelKind.STANDARD);
        DetachedPage page = tabs.getFrame();
        if (page == null)
            return;
        // The new panel is shown only when this controller belongs to the page's selected tab.
        if (page.getSelectedTab() == null || page.getSelectedTab().getRssBrowser() != this)
            return;
        page.getDetails().show(currentPanel);
    }

    /**
     * Reached through delegateUpdate. The new query reuses the current panel's timestamp, or the
     * current time when no panel exists. Zero or one contract gives SINGLE and more give ALL.
     */
    private void updateWithSet(Set symbols) {
        long timestamp;
        RssManager newsService = getNewsService();
        timestamp = currentPanel != null ? currentPanel.getTimestamp() : System.currentTimeMillis();
        NewsContractsMode mode = symbols.size() <= 1 ? NewsContractsMode.SINGLE : NewsContractsMode.ALL;
        NewsAggregator matrix = newsService.contractsQuery(symbols, QueryOptions.create(timestamp, mode), null);
        if (currentPanel == null)
            currentPanel = NewsPanelFactory.create(tabs, this, matrix, NewsPanelKind.STANDARD);
        else
            currentPanel.setQuery(matrix);
        // Only linked tabs push the panel into the details pane here.
        if (tabs.isLinked()) {
            DetachedPage page = tabs.getFrame();
            if (page == null)
                return;
            page.getDetails().show(currentPanel);
        }
    }

    /**
     * With RSS enabled, the default query for the symbols is applied, a second time when the panel
     * was just created. Otherwise newswire content is built from the symbols and given to an
     * existing panel. When no panel exists, a NEWSWIRE panel with an empty aggregator is created
     * instead.
     */
    public NewsPanel createPanel(IContentProvider parent, Set symbols, NewsPanelKind kind) {
        if (NewsUtil.isRssEnabled()) {
            if (currentPanel == null)
                currentPanel = NewsPanelFactory.create(parent, this, getNewsService().defaultQuery(symbols), kind);
            currentPanel.setQuery(getNewsService().defaultQuery(symbols));
            return currentPanel;
        }
        NewswirePageContent globexNewsContent = NewswirePageContent.createDefault();
        // One symbol gives SINGLE with that contract and no window group, two or more give ALL
        // with every key, and an empty set keeps the default content.
        if (symbols.size() == 1) {
            globexNewsContent.setMode(NewsContractsMode.SINGLE);
            globexNewsContent.setCurrentContract(((Instrument2)symbols.iterator().next()).getContractKey());

            globexNewsContent.setWindowGroup(WindowGroup.GROUP_NONE);
        } else if (symbols.size() > 0) {
            globexNewsContent.setMode(NewsContractsMode.ALL);
            globexNewsContent.setMultiple(true);
            Instrument2 i;
            for (Iterator iterator = symbols.iterator(); iterator.hasNext(); globexNewsContent.getContracts().add(i.getContractKey()))
                i = (Instrument2)iterator.next();

        }
        if (currentPanel != null) {
            ((NewswirePanel)currentPanel).setPageContent(globexNewsContent);
            return currentPanel;
        }
        currentPanel = NewsPanelFactory.create(parent, this, new NewsAggregator(), NewsPanelKind.NEWSWIRE);
        return currentPanel;
    }

    public void setPanelActive(boolean active) {
        if (currentPanel == null)
            return;
        currentPanel.setActive(active);
    }

    public void setPanelFont(Font font) {
        if (currentPanel == null)
            return;
        currentPanel.setFont(font);
    }

    /**
     * Detaches and destroys the panel, then unregisters the selector and removes the selection,
     * configuration and state listeners.
     */
    public void dispose() {
        if (currentPanel != null) {
            currentPanel.onDetached();
            currentPanel.destroy();
            currentPanel = null;
        }
        selectorRegistration.unregister();
        tabs.getSelectionProvider().removeListener(selectionListener);
        getClient().removeConfigurationListener("News_Configuration", configListener);
        getClient().getPropertySupport().removeListener(stateListener);
    }

    public void onRefreshAll() {
        getNewsService().refreshAll();
    }

    public void onRefresh() {
        // Refreshes only the current panel's query, so a panel must already exist.
        getNewsService().refresh(currentPanel.getQuery());
    }

    public void onStop() {
        getNewsService().stop();
    }

    public void onDetach() {
        // Only logs; detaching has no other effect in this class.
        Log.warn("detach");
    }

    /**
     * Opens the current contracts maximized in the panel's window group, then closes this panel
     * through onClose.
     */
    public void onMaximize() {
        if (currentPanel == null) {
            Log.warn("can't maximize panel that does not exist");
            return;
        } else {
            NewsUtil.openMaximized(currentPanel.getQuery().getContracts(), WindowGroup.forPanel(currentPanel));
            onClose();
            return;
        }
    }

    /**
     * The selection listener is removed in both branches, so tab selections stop reaching this
     * controller after a close.
     */
    public void onClose() {
        if (currentPanel == null) {
            Log.warn("trying to remove non-existent panel");
            tabs.getSelectionProvider().removeListener(selectionListener);
            return;
        }
        currentPanel.onDetached();
        DetachedPage page = tabs.getFrame();
        // The details pane exists only on a detached page, so removal is skipped without one.
        if (page != null)
            page.getDetails().remove(currentPanel);
        currentPanel.destroy();
        currentPanel = null;
        tabs.getSelectionProvider().removeListener(selectionListener);
    }

    /**
     * Opens the configurator on the news node and then selects that node.
     */
    public void onConfigure() {
        getClient().getConfigurator().open("News_Configuration", getClient().getMainFrame());
        getClient().getConfigurator().select("News_Configuration");
    }

    /**
     * Opens the plugin's node when it exists or the news selector is active, and then selects the
     * news node. Otherwise it edits the first NewswirePanel found in the parent frame, and does
     * nothing if there is none.
     */
    public void configurePlugin(JFrame parent, String pluginId) {
        String pluginKey = PluginKeys.PREFIX + pluginId;
        ConfigNode node = getClient().getConfigurator().findNode(pluginKey);
        if (node != null || getSelectors().isSelected(SelectorTypes.NEWS)) {
            getClient().getConfigurator().open(pluginKey, parent);
            getClient().getConfigurator().select("News_Configuration");
            return;
        }
        // no configuration node: edit the newswire panel shown in the frame
        NewswirePanel handser = (NewswirePanel)ListenerUtils.findComponent(parent, feature.rss.newswire.NewswirePanel.class);
        if (handser != null)
            CustomPanelEditor.edit(parent, handser);
    }

    /**
     * Toggles whether the tab's selection changes reach selectionListener.
     */
    public void setSelectionListening(boolean val) {
        if (val)
            tabs.getSelectionProvider().addListener(selectionListener);
        else
            tabs.getSelectionProvider().removeListener(selectionListener);
    }

    /**
     * Stores the page content on the tab first, then updates the panel. A missing panel is
     * created; a newswire panel takes the content; any other panel is requeried with the default
     * query for the contracts.
     */
    public void showContent(NewswirePageContent newswirePageContent, Set contracts) {
        tabs.getContent().setNewsContent(newswirePageContent);
        if (currentPanel == null) {
            // A new panel gets an empty aggregator when RSS is disabled.
            currentPanel = NewsPanelFactory.create(tabs, this, NewsUtil.isRssEnabled() ? getNewsService().defaultQuery(contracts) : new NewsAggregator(), NewsPanelKind.STANDARD);
        } else if (currentPanel instanceof NewswirePanel) {
            ((NewswirePanel)currentPanel).setPageContent(newswirePageContent);
        } else {
            currentPanel.setQuery(getNewsService().defaultQuery(contracts));
        }
        DetachedPage page = tabs.getFrame();
        if (page == null)
            return;
        DetailsPane details = page.getDetails();
        if (details == null)
            return;
        details.show(currentPanel);
        return;
    }

    /**
     * Static accessors let the listener classes in this package reach private state and methods.
     */
    static void delegateUpdate(NewsController instance, Set set) {
        instance.updateWithSet(set);
    }

    static NewsPanel peekPanel(NewsController instance) {
        return instance.currentPanel;
    }

    static SelectionManager peekSelectors(NewsController instance) {
        return instance.getSelectors();
    }

    public static int flowGuard;

}
