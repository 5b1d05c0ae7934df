/*
 * Swing panel that lists the news for one group of contracts and keeps that list, its title and a
 * contract editor in step with the page content it shows. The constructor picks the page content
 * from the provider, builds the header, table and styled pane, and registers the panel with the
 * client context's configuration listeners, property support and content dispatcher. It also joins
 * the stock-connected channel in financial-data mode. A group change passes through
 * setContractGroup: NEWS tick listeners move from the old contracts to the new ones, news is
 * requested, the old group is released, and the editor and title are refreshed. dispose undoes
 * those registrations in turn. The refreshPending flag is read and swapped only while holding the
 * updateListener monitor, and the static accessors at the end give the package's helper classes
 * access to private state.
 */
package feature.rss.newswire;

import feature.company.fundamentals.ui.HtmlBuilder;
import feature.rss.reuters.NewsChannels;
import generictick.TickTypes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import jclient.ApplicationMode;
import jclient.Instrument2;
import jclient.ClientContext;

import jcolumn.style.DecorationStyle;
import jcolumn.style.StyleDecoratedRenderer;

import jconnection.ServiceRouting;

import jfix.Contract2;

import rallero.MarketDataListener;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.NewswirePageContent;
import belvalio.WindowGroup;

import veldaren.BladeEditableComboMode;
import veldaren.contract.ComponentWrapperPanel;
import veldaren.contract.ContractEditor;
import veldaren.plaf.Flags;
import veldaren.plaf.ColorTheme;

import jutils.DateTime;
import jutils.Log;

import trader.common.Icons;
import trader.common.UiFactory;
import trader.common.tag.DefaultLocationTag;
import trader.tab.DetachedPage;

import obtator.belvalio.SettingsStore;
import obtator.jutils.thread.ThreadMonitor;

/**
 * Panel of all news within a contract group.
 */
public class NewswirePanel extends JPanel implements feature.rss.browser.NewsView, feature.rss.browser.NewsPanel {    
    /**
     * Key for the first news request built in refreshContracts; every request it builds uses this
     * key.
     */
    private static final String SYSTEM_ONE_KEY = "SYSTEM1";
    /**
     * Key for the second news request, which refreshContracts adds only when the page has system,
     * topic or contract flags.
     */
    private static final String SYSTEM_TWO_KEY = "SYSTEM2";    
    /**
     * 365 days times 86,400,000 ms per day gives 31,536,000,000 ms; refreshContracts subtracts
     * this from the current time to date the oldest news it asks for.
     */
    private static final long ONE_YEAR_MILLIS = 31536000000L;
    /**
     * Bumped once per constructed panel to form instanceTag, so the third panel built gets the tag
     * "-3".
     */
    private static int instanceCounter = 0;
    /** Flow switch the newswire classes test; 0 in a normal run. */
    static int flowState = 0;
    /**
     * Shared by all panels: each constructor registers its panel here and saveSettings stores the
     * panel here.
     */
    private static PanelRegistry registry = new PanelRegistry(null);
    private static final int EDITOR_WIDTH = 250;    
    /**
     * Passed to DetachSupport.register by openPanel as the content-update callback for every
     * panel.
     */
    public static final trader.common.ui.DetachListener contentUpdater = new ContentCallback();
    /** QA only: offset in seconds subtracted from the reference time. */
    private static final String QA_NEWS_OFFSET_KEY = "qa_news_offset";
    /**
     * Settings section that initReferenceTime reads the QA offset from.
     */
    private static final String QA_SECTION = "qa";
    
    /**
     * Installed on both the styled pane and the table, so drops on either go to the same handler;
     * disposed in dispose.
     */
    private final feature.rss.browser.NewsTransferHandler dropHandler;
    private final NewswireTablePanel newsPanel;
    /**
     * Built over the shared pageContent; its model feeds the table, and setContractGroup hands it
     * each new group.
     */
    private final NewswirePageController newsController;
    private final feature.rss.styled.StyledNewsPane styledPane;    
    /**
     * Non-null only when the provider's content is not itself a newswire page but carries news
     * content. It decides whether the source button is added, whether the header can show, and
     * whether hasRssWindow can be true.
     */
    private final AbstractContent sourceContent;
    /**
     * Holds the title label and toolbar; it starts hidden, and only addNotify can show it.
     */
    private final JPanel headerPanel = new JPanel(new BorderLayout());
    private final JLabel titleLabel = new JLabel();    
    private final PropertyChangeListener propertyListener;
    /**
     * Not final because dispose sets it to null after removing it, which keeps a second dispose
     * from removing it again.
     */
    private trader.configuration.ConfigListener contentListener;    
    private final feature.rss.browser.RssBrowser browser;
    /**
     * Used as the key for the content-dispatcher registration and as getKey; dispose unregisters
     * with the same tag.
     */
    private final String instanceTag = "-" + ++instanceCounter;
    private final NewswirePageContent pageContent;        
    private final NewswireContentRefresher pageLoader;    
    
    /**
     * Added for NEWS ticks on each contract of the current group and removed again when the group
     * changes or the panel is disposed.
     */
    private final SourceTickListener sourceListener = new SourceTickListener(this, null);
    /**
     * Attached to whichever tab panel attachTabPanel receives, and removed when that tab is
     * replaced or the panel is disposed.
     */
    private final WindowListener windowListener = new ConfigRemoveListener(this);    
    private final feature.group.GroupListener groupListener = new GroupChangeListener(this);
    private final StyleDecoratedRenderer renderer = new StyleDecoratedRenderer();    
    private final ContractEditor contractEditor;
    private final ActionListener editorActionListener;
    private final ActionListener editorFocusListener;
    private final TypedSymbolCallback selectionListener = new TypedSymbolCallback(this);
    private final NewswireHotkeys feedWatcher;
    /**
     * Besides listening on the stock-connected channel, this object is the lock that guards
     * refreshPending.
     */
    private final MarketDataListener updateListener = new ConnectionListener(this);
    /**
     * Message banner above the header; setTitle and clearTitle write to it.
     */
    private final NewswireErrorBanner titleView = new NewswireErrorBanner(this);
    
    /**
     * Starts as the empty group rather than null, so getContractGroup and getSymbols have a group
     * before any group is set.
     */
    private feature.rss.NewsContractGroup contractGroup = feature.rss.NewsFeeds.EMPTY_GROUP;
    /**
     * Set once at construction, less any QA offset, and reset by reinitReferenceTime. It dates the
     * feed query, the toolbar tooltip and getTimestamp.
     */
    private long referenceTime;
    /**
     * Snapshot of pageContent taken at construction and on every setPageContent; helpers read and
     * replace it through the accessors below.
     */
    private NewswirePageContent lastContent;
    /**
     * Starts as the user's paid-news entitlement; helpers may change it through setInitializedOf.
     */
    private boolean initialized;
    /**
     * Starts from the news service's loading state. While it is true, refreshContracts builds no
     * request.
     */
    private boolean refreshPending = getNewsSettings().isLoading();
    private DetachedPage tabPanel;
    /**
     * Only set through setHelpButtonOf; refreshTitle updates its tooltip when it is set.
     */
    private JButton helpButton;
    /**
     * Replaced every time buildToolbarButtons runs, so refreshTitle updates the tooltip of the
     * most recently built configure button.
     */
    private jtoolbar.ButtonHolder toolbarButton;
    /**
     * Non-null exactly while the no-permission popup opened by showPopup is open; it keeps that
     * popup from opening twice.
     */
    private veldaren.html.HtmlPopup htmlDialog;    
    
    public NewswirePanel(final IContentProvider provider, final feature.rss.browser.RssBrowser browser, final feature.rss.NewsContractGroup contractGroup) {
        super(new BorderLayout());
        
        // Must run before buildToolbarButtons, whose configure tooltip is described from
        // referenceTime.
        initReferenceTime();
        renderer.setForeground(UIManager.getColor("TabbedPane.foreground"));
        renderer.setBackground(UIManager.getColor("TabbedPane.background"));
        renderer.setInsets(new Insets(0, 0, 0, 0));     
        renderer.columnWidth(Integer.MAX_VALUE); // we want to show wide contract descriptions
        renderer.columnMarging(0);
        
        // Three cases follow: the content is a newswire page and is used directly; the content has
        // no news content and a fresh default page is used; or the content carries news and its
        // page is used, after one is created and stored back if it was missing.
        AbstractContent sourceContent = provider.getContent();
        
        if (sourceContent instanceof NewswirePageContent) {
            pageContent = (NewswirePageContent)provider.getContent();
            this.sourceContent = null;
        } else {
            // A default page built here is not attached to the source, and sourceContent stays
            // null, so no source button or header appears.
            if (!sourceContent.hasNewsContent()) {
                pageContent = NewswirePageContent.createDefault();
                this.sourceContent = null;
            } else {
                this.sourceContent = sourceContent;
                // The source has news content but no page object yet. The new default is stored
                // back so the source and this panel share one page object.
                if (sourceContent.getNewsContent() == null) {
                    pageContent = NewswirePageContent.createDefault();
                    this.sourceContent.setNewsContent(pageContent);
                } else {
                    pageContent = sourceContent.getNewsContent();
                }
            }
        }            
        
        registry.register(this);
        // Taken after the page content is settled, so the snapshot matches what the panel starts
        // with.
        lastContent = pageContent.copy();
        this.browser = browser;           
        this.dropHandler = new feature.rss.browser.NewsTransferHandler(this);
        newsController = new NewswirePageController(pageContent);
        newsPanel = new NewswireTablePanel(newsController.getModel());
        newsPanel.setBorder(trader.common.LayoutUtil.createTitledBorder(""));
        
        final JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(newsPanel, BorderLayout.CENTER);
        tablePanel.setBackground(ColorTheme.getInstance().getBackgroundColor());
        styledPane = new feature.rss.styled.StyledNewsPane(this, tablePanel);
        styledPane.setTransferHandler(dropHandler);

        newsPanel.setTransferHandler(dropHandler);
        newsPanel.setBackground(UIManager.getColor("NewsPanel.background"));

        titleLabel.setOpaque(false);
        titleLabel.setBorder(new EmptyBorder(0, 5, 0, 0));                        
        
        headerPanel.add(titleLabel, BorderLayout.WEST);    
        // buildToolbarButtons checks sourceContent, so this must come after sourceContent has been
        // assigned above.
        headerPanel.add(UiFactory.createToolbar(2, buildToolbarButtons()), BorderLayout.EAST);
        
        headerPanel.setVisible(false);
        
        final JPanel wrapper = new JPanel(new BorderLayout());
        wrapper.add(titleView, BorderLayout.NORTH);
        wrapper.add(headerPanel, BorderLayout.SOUTH);
        
        add(wrapper, BorderLayout.NORTH);
        add(styledPane, BorderLayout.CENTER);

        pageLoader = new NewswireContentRefresher(pageContent);
        initialized = getApplicationClient().getUser().getEntitlements().hasPaidNews();
        // Registered under "News_Configuration"; dispose removes the listener under the same key.
        this.contentListener = new SettingsListener(this);
        getApplicationClient().addConfigurationListener("News_Configuration", this.contentListener);  
        
        propertyListener = new PaidNewsListener(this); 
        getApplicationClient().getPropertySupport().addListener(propertyListener);
        getApplicationClient().getContentDispatcher().register(instanceTag, this);
        
        pageLoader.addFilterListener(new NewsFilterCallback(this));
        
        // The constructor's contractGroup parameter is handed to a task queued on the event
        // thread. The contractGroup field is not assigned here and stays the empty group.
        if (contractGroup.getPendingCount() > 0) {
            SwingUtilities.invokeLater(new NewsAddTask(this, contractGroup));
        }
        
        // Runs before the contract editor exists; reloadPanel only touches the loader, the table
        // and the styled pane.
        reloadPanel();
        
        contractEditor = new ContractEditor(this.pageContent);
        contractEditor.setEditorId(ContractEditor.ID.NEWS);
        contractEditor.installEditor();
        
        editorActionListener = new ContractPickListener(this, contractEditor);
        editorFocusListener = new NewswireTextHandler(this, contractEditor);        
        
        contractEditor.addActionListener(editorActionListener);
        contractEditor.addEditorActionListener(editorFocusListener);        
        
        // A page flagged for reload gets a background content load right away instead of waiting
        // for a later change.
        if (this.pageContent.isReloadRequired()) {
            scheduleContentUpdate();
        }
        
        addAncestorListener(new AncestorBackgroundListener(this));        
        
        feedWatcher = new NewswireHotkeys(this);
        feedWatcher.attach(feature.group.Groups.getInstance()); 
        
        // dispose checks the same mode test before removing this listener from the same channel.
        if (isFinancialDataMode()) {
            ServiceRouting factory = getApplicationClient().getServiceRouting();
            factory.addListener(factory.getChannel(NewsChannels.STOCK_CONNECTED), updateListener);
        }
    }        
    
    public feature.rss.browser.NewsTransferHandler getDropHandler() {
        return dropHandler;
    }
    
    public feature.rss.NewsContractGroup getContractGroup() {
        return contractGroup;
    }
    
    public JComponent getEmbeddedComponent() {
        return null;
    }
    
    public String getInstanceTag() {
        return instanceTag;
    }

    public NewswirePageContent getPageContent() {
        return pageContent;
    }   

    public long getReferenceTime() {
        return referenceTime;
    }
    
    public NewswireContentRefresher getPageLoader() {
        return pageLoader;
    }
    
    public DetachedPage getTabPanel() {
        return tabPanel;
    }
    
    public void setReferenceTime(long referenceTime) {
        this.referenceTime = referenceTime; 
    }    
    
    private static ClientContext getApplicationClient() {
        return ClientContext.getInstance();
    }    
    
    private feature.rss.NewswireService getNewsSettings() {
        return getApplicationClient().getNewsModule().getNewsService();
    }    
    
    private boolean isRefreshPending() {
        // Reads under the updateListener monitor so that this read and swapRefreshPending are not
        // interleaved.
        synchronized (updateListener) {
           return refreshPending;
        }
    }
    
    private boolean swapRefreshPending(boolean newValue) {
        // Sets the flag and returns true only if the value changed: false to true returns true,
        // while true to true returns false.
        synchronized (updateListener) {
            boolean oldValue = refreshPending;
            refreshPending = newValue;
            return oldValue != refreshPending;
        }
    }
    
    protected void clearTitle() {
       // Passing null text and colour to the banner clears its message.
       setTitle((String)null, (Color)null);
    }
    
    protected void setTitle(String titleText, Color foreground) {
        titleView.showMessage(titleText, foreground);
        revalidate();
        repaint();
    }
    
    private void initReferenceTime() {
        // QA runs can move the reference back: an offset of 3600 seconds puts it 3,600,000 ms
        // before now. With no such setting the offset is 0 and the time stays at now.
        referenceTime = DateTime.now();
        if (Log.isQaMode()) {
            final SettingsStore settings  = new SettingsStore();                      
            settings.load(SettingsStore.getDefaultFile());
            final int offsetSecs = settings.getInt(QA_SECTION, QA_NEWS_OFFSET_KEY, 0);
            // Multiplying by 1000L does the product in long arithmetic, so a large number of
            // seconds does not overflow int.
            referenceTime -= (offsetSecs * 1000L);
        }
    }    
    
    private boolean isFinancialDataMode() {
        // Either the application mode or the app-settings flag is enough to turn on financial-data
        // behaviour.
        return getApplicationClient().getApplicationMode() == ApplicationMode.FINANCIAL_DATA ||
               ClientContext.getInstance().getAppSettings().isFinancialDataEnabled();
    }         
    
    private void reloadContracts() {
        // Contracts are cleared on the loader first so that the loader is not left holding the
        // previous contracts.
        pageLoader.setContracts(Collections.EMPTY_SET);
        
        if (pageContent.getMode() == NewsContractsMode.FILTERED) {
            final PageContentListener onSelect = new PageContentListener(this);
            // In FILTERED mode the page's contracts are emptied and listeners are told before the
            // contracts are resolved again. When resolveContracts returns true, the method returns
            // without calling refreshContent.
            pageContent.getContracts().clear();
            pageContent.fireChanged();
            
            if (feature.rss.NewsFeeds.resolveContracts(pageContent, onSelect, null)) {
                return;
            }
        }
        
        // The second argument is false only for a SINGLE page with no contract id. A MULTI page
        // passes true, and so does a SINGLE page that has an id.
        pageLoader.refreshContent(pageContent, pageContent.getMode() != NewsContractsMode.SINGLE || pageContent.getContractId() != null);
    }
    
    /**
     * Only a SINGLE page can lack a group. Every other mode is treated as grouped.
     */
    // --- as the news panel of a tab's news controller

    private feature.rss.NewsAggregator query = new feature.rss.NewsAggregator();

    public feature.rss.NewsAggregator getQuery() {
        return query;
    }

    /** a query of contracts: a single-contract page follows its first contract */
    public void setQuery(final feature.rss.NewsAggregator query) {
        this.query = query;
        // The query's contracts are converted to an array and go through setContracts to
        // selectContracts, so the page mode decides how they are used.
        setContracts((Instrument2[]) query.getContracts().toArray(new Instrument2[0]));
    }

    public JComponent getComponent() {
        return this;
    }

    public String getTitle() {
        return getTitleText();
    }

    public String getKey() {
        return getInstanceTag();
    }

    public void setActive(boolean active) {
        setPanelVisible(active);
    }

    public List getSymbols() {
        // Returns a new list, so callers can change it without touching the group's own contract
        // set.
        return new java.util.ArrayList(getContractGroup().getContracts());
    }

    public void setContracts(final Instrument2[] contracts) {
        selectContracts(contracts);
    }

    /** the page keeps its content as a newswire page content, not as news lines */
    public NewsContent getContent() {
        return null;
    }

    public void onDetached() {
        setPanelVisible(false);
    }

    public void onActivate() {
        setPanelVisible(true);
    }

    public void destroy() {
        dispose();
    }

    public long getTimestamp() {
        // Returns the fixed reference time, not the current time.
        return getReferenceTime();
    }

    /** a single-contract page follows the selected contract; other pages keep their contracts */
    public boolean followsSelection() {
        return pageContent.getMode() == NewsContractsMode.SINGLE;
    }

    public boolean hasNoGroup() {
        // The window group is consulted only for SINGLE pages; every other mode reports false
        // here.
        if (pageContent.getMode() != NewsContractsMode.SINGLE) {
            return false;
        } 

        return pageContent.getWindowGroup() == WindowGroup.GROUP_NONE;
    }
    
    private feature.rss.FeedQuery createFeedQuery() {
        return feature.rss.FeedQuery.create(referenceTime, pageContent.getMode());
    }    
    
    public String getTitleText() {
        // Falls back to the default-news tag text when the page title is empty.
        return (Log.isNotEmpty(pageContent.getTitle()) ? pageContent.getTitle() : DefaultLocationTag.DEFAULT_NEWS.text());    
    }
    
    public String getTitleFor(boolean bNew) {
       // A new tab for a SINGLE page inside a Flags frame with no source content takes only the
       // custom title, or an empty string when there is none. Every other case uses the page
       // title.
       if (pageContent.getMode() == NewsContractsMode.SINGLE && hasRssWindow() && bNew) {
            if (Log.isNotEmpty(pageContent.getCustomTitle())) {
               return pageContent.getCustomTitle();
            }
            return "";
        }
       
        return getTitleText();
    }   
    
    public String getSourceLabel() {
        final String sourceName = pageContent.getCustomTitle();
        
        // The source name is returned only when there is no custom title; with a custom title the
        // result is empty.
        return Log.isEmpty(sourceName) ? pageContent.getSourceName() : "";
    }    
    
    public String buildTooltipText() {
        final HtmlBuilder buf = new HtmlBuilder();
        final String customTitle = pageContent.getCustomTitle();
        
        // The contract-based tooltip is used only for a SINGLE page with no custom title and at
        // least one contract; otherwise the page title or the default tag is used.
        if (Log.isEmpty(customTitle) && pageContent.getMode() == NewsContractsMode.SINGLE
                && contractGroup != null && !contractGroup.getContracts().isEmpty()) {
            // Takes the first element the group's set iterator yields, so with several contracts
            // the choice depends on the set's order.
            final Instrument2 contract = (Instrument2)contractGroup.getContracts().iterator().next();
            final String contractLabel = getContractLabel(contract);  
            jcolumn.style.StyledText[] desc = StyleDecoratedRenderer.getContractDesc(contract);
                        
            if (Log.isNotEmpty(contractLabel)) {
                // Grows the description by one slot for the label; a two-part description becomes
                // three, with the label at index 2.
                final jcolumn.style.StyledText[] text = new jcolumn.style.StyledText[desc.length + 1];
                System.arraycopy(desc, 0, text, 0, desc.length);
                desc = text;
                desc[desc.length - 1] = new jcolumn.style.StyledText(contractLabel, DecorationStyle.FONT_M2);
            }
            
            String title = renderer.getStringValue(Integer.MAX_VALUE, desc);
            
            // Removes a leading "<html>" from the rendered text before it is appended after the
            // news tag prefix.
            if (title.startsWith("<html>")) {
                title = title.substring("<html>".length());
            }
            
            buf.append(DefaultLocationTag.NEWS_TAG.text() + ":" + "&nbsp;" + title);
        
            return buf.toString();
        }
        
        if (Log.isNotEmpty(pageContent.getTitle())) {
            buf.append(pageContent.getTitle());
        } else {
            buf.append(DefaultLocationTag.DEFAULT_NEWS.text());
        }            
        
        return buf.toString();        
    }   
    
    private String getContractLabel(final Instrument2 contract) {
        // Builds the prefix refreshTitle would give this contract, so that only an extra part the
        // user added to the title is returned.
        String text = DefaultLocationTag.NEWS_TAG.text() + ": " + StyleDecoratedRenderer.getTextContractDesc(contract);    
        String result;
        
        // No label when there is no title or the title is exactly the prefix.
        if (pageContent.getTitle() == null || Log.equal(text, pageContent.getTitle())) {
            return null;
        }
                
        if (!pageContent.getTitle().startsWith(text)) {
            return null;
        }

        // Whatever follows the prefix becomes the label: for prefix P and title P + " extra", the
        // result is " extra".
        result = pageContent.getTitle().substring(text.length());
    
        return result;
    }    

    public void attachTabPanel(final DetachedPage tabPanel) {
        // Only a different, previous tab loses its listeners; attaching the same tab again leaves
        // them in place.
        if (this.tabPanel != null && this.tabPanel != tabPanel) {
            this.tabPanel.removeWindowListener(windowListener);
            this.tabPanel.removeGroupListener(groupListener);
        }
        tabPanel.addWindowListener(windowListener);
        // A tab that is already configured keeps its own title tag and action, and gets no group
        // listener from this panel.
        if (!tabPanel.isConfigured()) {
            tabPanel.setTitleTag(DefaultLocationTag.DEFAULT_NEWS);
            tabPanel.setWindowAction(createWindowAction());
            tabPanel.addGroupListener(groupListener);
        }
        dispatchAction(NewswireConfigAction.ADD);
        this.tabPanel = tabPanel;
        openPanel(pageContent, this.tabPanel, newsPanel);
    }
    
    private void dispatchAction(NewswireConfigAction configAction) {
        // The action is wrapped in a task and handed to Log.runLater rather than being run within
        // this call.
        Log.runLater(new NewswireConfigUpdateTask(this, configAction));
    }
    
    private trader.action.WindowAction createWindowAction() {
        return new CreateWindowAction(this);
    }    
    
    public List buildToolbarButtons() {
        final ArrayList buttons = new ArrayList(2);
        // Stored in a field so refreshTitle can later update this button's tooltip with the
        // current feed description.
        toolbarButton = new jtoolbar.ButtonHolder(new ConfigureNewsAction(this), Icons.CONFIGURE, feature.rss.NewsFeeds.describe(pageContent, referenceTime));
        buttons.add(toolbarButton);
        if (getApplicationClient().isHelpEnabled()) {
            buttons.add(jhelp.HelpLinks.forTopic("usersguidebook_configuretws_configure_news_feeds_htm").createButton());
        }
        // Only a panel that wraps a source content gets a button to open that source.
        if (sourceContent != null) {
            buttons.add(new jtoolbar.ButtonHolder(new SourceAction(this), Icons.SOURCE, DefaultLocationTag.OPEN_SOURCE_TOOLTIP.text()));
        }
        return buttons;
    }    
    
    /**
     * Reloads the page content in the background.
     */
    public void scheduleContentUpdate() {
        // Hands a ContentLoadTask to Log.runAsync rather than running the load in this call.
        Log.runAsync(new ContentLoadTask(this));
    }     
    
    public void selectContracts(final Instrument2[] contracts) {
        // A MULTI page with contract filters adds each news-supported contract to the current
        // group and refreshes the title through the task. A SINGLE page switches to a new group
        // for the first contract only, so [A, B] selects A. Any other mode, or an empty array,
        // changes nothing.
        if (pageContent.getMode() == NewsContractsMode.MULTI && pageContent.hasContractFilters()) {
            final TitleRefreshTask task = new TitleRefreshTask(this);
            final feature.rss.NewswireService settings = getNewsSettings();
            
            for (int i = 0; i < contracts.length; i++) {
                final Instrument2 contract = contracts[i];
                
                if (Contract2.isNewsSupported(contract)) {
                    settings.addContract(contractGroup, contract, task);
                }
            }
        } else if (pageContent.getMode() == NewsContractsMode.SINGLE && contracts.length > 0) {
            // The group's query is built with time 0 and SINGLE mode, not with this panel's
            // reference time.
            setContractGroup(getNewsSettings().createGroup(contracts[0], feature.rss.FeedQuery.create(0L, NewsContractsMode.SINGLE)));
            pageContent.setTitle(contracts[0].getDisplayName());
        }
    }    
    
    public void setContractGroup(final feature.rss.NewsContractGroup group) {
        // Same group object again: nothing is detached, requested or released.
        if (contractGroup == group) {
            return;
        }
        
        final feature.rss.NewsContractGroup previous = contractGroup;

        if (previous != null) {
            // Listeners come off the old contracts before the field changes, so sourceListener
            // does not stay on contracts the panel no longer shows.
            detachContractListeners(previous);
        }
        
        contractGroup = group;
        refreshContracts();
        newsController.setContractGroup(contractGroup);
        attachContractListenersOf(group);
        
        // The previous group is released only after the new one is wired in.
        if (previous != null) {
            previous.release();
        }
        
        // The editor update is delayed and retried if the panel is not in a window yet; the title
        // refresh also dispatches a configuration update.
        scheduleEditorUpdate(true);
        refreshTitle(true);        
    }
    
    private void refreshContracts() {
        // With auto refresh on, news is requested unless a refresh is already pending, and a
        // SINGLE page asks only when its group has pending contracts.
        if (shouldAutoRefresh(pageContent)) {
            if (!isRefreshPending()) {
                if (pageContent.getMode() != NewsContractsMode.SINGLE || contractGroup.getPendingCount() > 0) {
                    final feature.rss.NewsRequestHandler query = new feature.rss.NewsRequestHandler();
                    // With now at 1,000,000,000,000 ms, the oldest date is 968,464,000,000 ms; the
                    // second request below is dated one millisecond earlier, at 968,463,999,999.
                    final long oldestDate = System.currentTimeMillis() - ONE_YEAR_MILLIS;
                    
                    // A MULTI page with no system sources, topic filters or contract filters asks
                    // once for all news. Any other page asks for subscribed news plus its mode's
                    // system filter.
                    if (hasNoSystemFlags(pageContent)) {
                        query.addRequest(new PageNewsRequest(SYSTEM_ONE_KEY, DefaultLocationTag.ALL_NEWS_FILTER.text(), new Date(oldestDate)));
                    } else {
                        query.addRequest(new PageNewsRequest(SYSTEM_ONE_KEY, DefaultLocationTag.SUBSCRIBED_NEWS_FILTER.text(), new Date(oldestDate)));
                        query.addRequest(new PageNewsRequest(SYSTEM_TWO_KEY, pageContent.getMode().getSystemMode(), new Date(oldestDate - 1)));
                    }
                    
                    contractGroup.request(null, query);
                }
            }
            
            // Any no-permission popup is closed whenever auto refresh applies.
            closePopup();
        } else if (!hasNoSystemFlags(pageContent)) {
            // Without auto refresh, only a page that has flags shows the no-permission popup.
            showPopup();
        }
    }
    
    private static boolean hasNoSystemFlags(final NewswirePageContent content) {
        // True only for a MULTI page that has no system sources, topic filters or contract
        // filters; every other page gives false.
        if (content.getMode() == NewsContractsMode.MULTI) {
            if (!content.hasSystemSources() && !content.hasTopicFilters() && !content.hasContractFilters()) {
                return true;
            }
        }
        
        return false;
    }    
    
    private void showPopup() {
        // Nothing is opened while a popup is already open, or before the panel has a tab.
        if (htmlDialog != null) {
            return;
        }
        
        if (tabPanel == null) {
            return;
        }
        
        final ActionDialogCallback listener = new ActionDialogCallback(this, "#action");
        htmlDialog = veldaren.html.HtmlPopup.show(DefaultLocationTag.NO_NEWS_PERMISSION_MESSAGE.text(),
                                                            this, true, listener);
    }
    
    private void closePopup() {
        if (htmlDialog == null) {
            return;
        }
        
        // The field is cleared so a later showPopup can open a new popup.
        htmlDialog.close();
        htmlDialog = null;        
    }    
    
    private static boolean shouldAutoRefresh(final NewswirePageContent page) {
        final boolean autorefresh;
        final boolean paid = getApplicationClient().getUser().getEntitlements().hasPaidNews();
        
        // The global auto-refresh setting alone is enough. Without it, a paid user still gets auto
        // refresh except on FILTERED pages: paid and MULTI gives true, paid and FILTERED gives
        // false.
        autorefresh = getApplicationClient().getNewsModule().getSettings().isAutoRefresh() || (paid && page.getMode() != NewsContractsMode.FILTERED);
        
        return autorefresh;
    }
    
    private void attachContractListenersOf(final feature.rss.NewsContractGroup group) {
        for (Iterator i = group.getContracts().iterator(); i.hasNext();) {
            Instrument2 contract = (Instrument2)i.next();
            // Only NEWS ticks are subscribed, so other tick types on the same contract do not
            // reach sourceListener.
            contract.getTickManager().addListener(TickTypes.NEWS, sourceListener); 
        }        
    }
    
    private void detachContractListeners(final feature.rss.NewsContractGroup group) {
        for (Iterator i = group.getContracts().iterator(); i.hasNext();) {
            Instrument2 contract = (Instrument2) i.next();
            // Removed without naming a tick type, the counterpart of the NEWS-only add above.
            contract.getTickManager().removeListener(sourceListener);
        }        
    }   
    
    public void dispose() {
        // REMOVE is dispatched first, while the panel's fields are still set.
        dispatchAction(NewswireConfigAction.REMOVE);
        
        if (tabPanel != null) {
            tabPanel.removeWindowListener(windowListener);
            tabPanel.removeGroupListener(groupListener);
            // Cleared so showPopup and refreshTitle no longer act on the tab.
            tabPanel = null;
        }
        
        if (contentListener != null) {
            getApplicationClient().removeConfigurationListener("News_Configuration", contentListener);
            contentListener = null;
        }
        
        if (contractGroup != null) {
            detachContractListeners(contractGroup);
        }
        
        if (isFinancialDataMode()) {
            ServiceRouting factory = getApplicationClient().getServiceRouting();
            // Uses the same mode test as the constructor to decide whether the channel listener
            // has to be removed.
            factory.removeListener(factory.getChannel(NewsChannels.STOCK_CONNECTED), updateListener);
        }
        
        styledPane.dispose();
        // Releases the group that is current at disposal; groups replaced earlier were already
        // released by setContractGroup.
        contractGroup.release();
        newsPanel.destroy();
        newsController.dispose();
        dropHandler.dispose();
        pageLoader.dispose();
        feedWatcher.detach(feature.group.Groups.getInstance());
        contractEditor.removeActionListener(editorActionListener);
        contractEditor.getEditor().removeActionListener(editorFocusListener);
        contractEditor.destroy();
        getApplicationClient().getPropertySupport().removeListener(propertyListener);
        getApplicationClient().getContentDispatcher().unregister(instanceTag);
        
        // Removing all children ends the panel's teardown after every listener and helper has been
        // detached.
        removeAll();
    }
    
    @Override
    public void saveSettings() {
        // A SINGLE page with a group takes the first contract's display name as its title before
        // settings are saved. Table settings are scraped in both branches.
        if (pageContent.getMode() == NewsContractsMode.SINGLE && getContractGroup() != null) {    
            if (!getContractGroup().getContracts().isEmpty()) {
                pageContent.setTitle(((Instrument2)getContractGroup().getContracts().iterator().next()).getDisplayName());
            }
            
            NewswireTablePanel.tableOf(newsPanel).scrapeSettings();
        } else {
            NewswireTablePanel.tableOf(newsPanel).scrapeSettings();
        }
        
        styledPane.scrapeSettings();
        // Stored in the shared registry this panel was registered with at construction.
        registry.store(this);
    }
    
    @Override
    public void reloadPanel() {
        // The loader is refreshed with no new content, then the table and styled pane reapply
        // their saved settings.
        pageLoader.refresh((NewswirePageContent)null);
        NewswireTablePanel.tableOf(newsPanel).applySettings();
        styledPane.applySettings();
    }    
    
    public void setPanelVisible(boolean bVisible) {                
        if (bVisible) newsPanel.activate(); else newsPanel.deactivate();
    }    
    
    public void applyFont(final Font font) {
        // Restyles the table through NewswireTablePanel.applyStyle.
        NewswireTablePanel.applyStyle(newsPanel);
    }
    
    public void onDisplayed() {
         // Queues the same ADD action that attachTabPanel dispatches.
         dispatchAction(NewswireConfigAction.ADD);
    }      
    
    @Override
    public void addNotify() {
        // The super call comes first so the component has its native peer before the status task
        // is queued.
        super.addNotify();
 
        SwingUtilities.invokeLater(new NewswireStatusUpdateTask(this));
        
        // The header shows only for a source-backed panel whose parent is not a tabbed pane, where
        // the tab already carries the title.
        if (this.sourceContent != null) {
            headerPanel.setVisible(!(getParent() instanceof JTabbedPane));
        }
    }    
        
    private void refreshTitle(boolean updateTab) {
        // A SINGLE page with no custom title and at least one contract is titled from its first
        // contract; otherwise the custom title, or else the default title, is used. Either label
        // goes through formatTitle.
        if (Log.isEmpty(pageContent.getCustomTitle()) && pageContent.getMode() == NewsContractsMode.SINGLE && contractGroup != null && !contractGroup.getContracts().isEmpty()) {
            final Instrument2 contract = (Instrument2) contractGroup.getContracts().iterator().next();
            final String label = DefaultLocationTag.NEWS_TAG.text() + ": " + StyleDecoratedRenderer.getTextContractDesc(contract);    
            
            pageContent.setTitle(NewswirePageContent.formatTitle(label, this));
        } else {
            final String label = (Log.isEmpty(pageContent.getCustomTitle()) ? pageContent.getDefaultTitle() : pageContent.getCustomTitle());
            pageContent.setTitle(NewswirePageContent.formatTitle(label, this));          
        }
        
        if (updateTab) {
            dispatchAction(NewswireConfigAction.UPDATE);
        }
        
        titleLabel.setText(buildTooltipText());
        
        // Listeners are called directly rather than through firePropertyChange, because equal
        // non-null old and new values ("" and "") would not be delivered that way.
        PropertyChangeListener[] propertyChangeListeners=getPropertyChangeListeners("TITLE_PROPERTY");
        for(int i=0; i<propertyChangeListeners.length; i++){
            propertyChangeListeners[i].propertyChange(
                    new PropertyChangeEvent(this, "TITLE_PROPERTY", "", ""));
        }
 
       
        if (tabPanel != null) {
            tabPanel.refreshTitle();
            // Only an unconfigured tab showing a SINGLE page takes its window group from the page.
            if (!tabPanel.isConfigured() && NewsContractsMode.SINGLE == pageContent.getMode()) {
                tabPanel.setWindowGroup(pageContent.getWindowGroup());
            }                
        }
        
        // The same feed description becomes the tooltip of the help and configure buttons,
        // whichever are set.
        final String description = feature.rss.NewsFeeds.describe(pageContent, referenceTime);
        
        if (helpButton != null) {
            helpButton.setToolTipText(description);
        }

        if (toolbarButton != null) {            
            toolbarButton.setToolTipText(description);
        }
    }    
    
    /**
     * Refreshes the title without dispatching a configuration update.
     */
    public void refreshTitleOnly() {
        // Passes false so that no UPDATE action is dispatched.
        refreshTitle(false);
    }
    
    /**
     * @return The frame owning this panel or the application frame if there is none.
     */
    JFrame getParentFrame() {
        // Falls back to the main frame both when the panel has no window and when its window is
        // not a JFrame.
        final Container container = SwingUtilities.getWindowAncestor(this);
        
        if (container == null) {
            return getApplicationClient().getMainFrame();
        }
        
        if (container instanceof JFrame) {
            return (JFrame) container;
        }
        
        return getApplicationClient().getMainFrame();
    }
            
    /**
     * @return <code>true</code>, if this panel has no source content and its parent frame is a {@link Flags} window.
     */
    private boolean hasRssWindow() {
        // A panel that wraps a source content never counts as being in an RSS window.
        if (sourceContent != null) {
            return false;
        }
        
        final JFrame window = getParentFrame();
        
        if (window instanceof Flags) {
            return true;
        }
        
        return false;
    }    
    
    private void scheduleEditorUpdate(boolean delayed) { 
        // Not in a window yet: a delayed call logs and schedules a DelayedUpdateTask after 1000
        // ms, while a non-delayed call just returns. Inside a window, a RefreshTask runs after 300
        // ms.
        if (SwingUtilities.getWindowAncestor(this) == null) {
            if (!delayed) {
                return;
            }
            final String NOTIFICATION = "Updating contract editor is postponed for " + this;                    
            Log.info(NOTIFICATION);
            ThreadMonitor.schedule(1000, new DelayedUpdateTask(this));
            return;
        }
        ThreadMonitor.schedule(300, new RefreshTask(this));
    }    
    
    private void updateContractEditor() {
        // Only a panel in a Flags window has an editor panel to manage.
        if (!hasRssWindow()) {
            return;
        }
        
        final Flags window = (Flags) getParentFrame();
        
        if (pageContent.getMode() == NewsContractsMode.SINGLE) {
            // The editor quote comes from the group's first contract, or else from the page's
            // contract id looked up in market data. With neither, the quote is left alone.
            final Set contracts = contractGroup.getContracts();
            final JComponent oldPanel;
            
            if (contracts.size() > 0) {
                contractEditor.setQuote((Instrument2)contracts.iterator().next());
                feedWatcher.refresh();
                oldPanel = window.getEditorPanel();
            } else if (pageContent.getContractId() != null) {
                contractEditor.setQuote(getApplicationClient().getMarketData().getContract(pageContent.getContractId()));
                feedWatcher.refresh();
                oldPanel = window.getEditorPanel();
            } else {            
                oldPanel = window.getEditorPanel();
            }
            
            // A wrapped editor 250 wide is installed only when the window has none, so an existing
            // editor panel is kept.
            if (oldPanel == null) {
                final ComponentWrapperPanel newPanel = ContractEditor.wrapScaled(contractEditor, EDITOR_WIDTH);
                ContractEditor.addSpacerLabels(newPanel);
                window.setEditorPanel(newPanel);

                // With no contract id, the editor opens in edit mode so a contract can be typed,
                // and a popup opens if page options allow it.
                if (pageContent.getContractId() == null) {
                    contractEditor.setMode(BladeEditableComboMode.EDIT);
                    
                    if (jclient.page.PageOptions.isEditorPopupEnabled()) {
                        feature.ui.popup.PopupSupport.showPopup(contractEditor);
                    }
                }
            }
        } else {
            // Non-SINGLE pages have no contract editor, so the window's editor panel is removed
            // and its content repainted.
            window.setEditorPanel((JComponent)null);
            window.getContentPanel().repaint();
        }
    }    
    
    public void setPageContent(final NewswirePageContent properties) {
        // Copies into the existing object rather than replacing it, so the controller, loader and
        // editor built over pageContent see the new values.
        pageContent.copyFrom(properties);
        // Updates the snapshot before the UPDATE is dispatched and the loader refreshes.
        lastContent = pageContent.copy();
        dispatchAction(NewswireConfigAction.UPDATE);
        pageLoader.refresh(properties);
        if (pageContent.isReloadRequired()) {
            scheduleContentUpdate();
        }
    }
    
    private void openPanel(final NewswirePageContent content, final DetachedPage factory, final NewswireTablePanel table) {
        // Registers the page, the table and the tab with the shared contentUpdater and a title
        // decorator built for this panel.
        trader.common.ui.DetachSupport.register(content, table, factory, new NewswireTitleDecorator(this, table, content, factory),
                                             contentUpdater, true);
    }    
    
    // Accessors used by the helper classes of this package.
    
    static boolean autoRefreshFor(NewswirePageContent content) {
        // Lets helpers apply the same auto-refresh rule that refreshContracts uses.
        return shouldAutoRefresh(content);
    }
    
    static void dispatchActionFor(NewswirePanel panel, NewswireConfigAction action) {
        panel.dispatchAction(action);
    }
    
    static NewswirePageContent getPageContentOf(NewswirePanel panel) {
        return panel.pageContent;
    }
    
    static trader.configuration.ConfigListener getContentListenerOf(NewswirePanel panel) {
        return panel.contentListener;
    }
    
    static boolean setRefreshPendingOf(NewswirePanel panel, boolean newValue) {
        // Returns true only when the flag actually changed, so a caller can tell whether it was
        // the one that set it.
        return panel.swapRefreshPending(newValue);
    }
    
    static void reinitReferenceTime(NewswirePanel panel) {
        panel.initReferenceTime();
    }
    
    static void reloadContractsOf(NewswirePanel panel) {
        panel.reloadContracts();
    }
    
    static feature.rss.NewsContractGroup getContractGroupOf(NewswirePanel panel) {
        return panel.contractGroup;
    }
    
    static ClientContext getClientStatic() {
        return getApplicationClient();
    }
    
    static feature.rss.styled.StyledNewsPane getStyledPaneOf(NewswirePanel panel) {
        return panel.styledPane;
    }
    
    static NewswirePageContent getLastContentOf(NewswirePanel panel) {
        return panel.lastContent;
    }
    
    static boolean isInitializedOf(NewswirePanel panel) {
        return panel.initialized;
    }
    
    static boolean setInitializedOf(NewswirePanel panel, boolean value) {
        // Returns the value it stored, so a caller can assign and test in one expression.
        panel.initialized = value;
        return value;
    }
    
    static NewswirePageContent setLastContentOf(NewswirePanel panel, NewswirePageContent content) {
        panel.lastContent = content;
        return content;
    }
    
    static void refreshTitleOf(NewswirePanel panel, boolean updateTab) {
        panel.refreshTitle(updateTab);
    }
    
    static NewswireContentRefresher getPageLoaderOf(NewswirePanel panel) {
        return panel.pageLoader;
    }
    
    static feature.rss.FeedQuery createFeedQueryOf(NewswirePanel panel) {
        return panel.createFeedQuery();
    }
    
    static feature.rss.NewswireService getNewsSettingsOf(NewswirePanel panel) {
        return panel.getNewsSettings();
    }
    
    static TypedSymbolCallback getSelectionListenerOf(NewswirePanel panel) {
        return panel.selectionListener;
    }
    
    static NewswireTablePanel getNewsPanelOf(NewswirePanel panel) {
        return panel.newsPanel;
    }
    
    static String getInstanceTagOf(NewswirePanel panel) {
        return panel.instanceTag;
    }
    
    static feature.rss.browser.RssBrowser browserOf(NewswirePanel panel) {
        return panel.browser;
    }
    
    static JButton helpButtonOf(NewswirePanel panel) {
        return panel.helpButton;
    }
    
    static JButton setHelpButtonOf(NewswirePanel panel, JButton button) {
        panel.helpButton = button;
        return button;
    }
    
    static AbstractContent sourceContentOf(NewswirePanel panel) {
        return panel.sourceContent;
    }
    
    static SourceTickListener getSourceListenerOf(NewswirePanel panel) {
        return panel.sourceListener;
    }
    
    static void update(NewswirePanel panel, boolean delayed) {
        // Lets helpers schedule the editor update; with delayed false, a panel outside any window
        // is skipped.
        panel.scheduleEditorUpdate(delayed);
    }
    
    static void refresh(NewswirePanel panel) {
        // Runs the editor update straight away, without the scheduling in update.
        panel.updateContractEditor();
    }
    
    static void closePopupOf(NewswirePanel panel) {
        panel.closePopup();
    }
    
    static void refreshContractsOf(NewswirePanel panel) {
        panel.refreshContracts();
    }
    
    static boolean noSystemFlagsFor(NewswirePageContent content) {
        return hasNoSystemFlags(content);
    }
    
    static void showPopupOf(NewswirePanel panel) {
        panel.showPopup();
    }
    
    static ContractEditor contractEditorOf(NewswirePanel panel) {
        return panel.contractEditor;
    }

    /** The configuration listing the panel once its ADD has run, else null. */
    static feature.configure.plugins.custom.CustomConfiguration getConfigurator(NewswirePanel panel) {
        // The configuration name is looked up by the generic plugin type; with no name, no element
        // is fetched and the result is null.
        final feature.configure.ConfigurationManager manager = getApplicationClient().getConfigurationManager();
        final String name = manager.getConfigName("News_Configuration", feature.configure.plugins.generic.GenericPlugin.TYPE);
        final feature.configure.ConfigurationElement element = name == null ? null : manager.getElement(name);
        // Returns the element only when it is a custom configuration that already contains this
        // panel; any other element gives null.
        return element instanceof feature.configure.plugins.custom.CustomConfiguration
                && ((feature.configure.plugins.custom.CustomConfiguration) element).contains(panel)
                ? (feature.configure.plugins.custom.CustomConfiguration) element : null;
    }

    /** The table showing the panel's news. */
    public static JComponent tableOf(NewswirePanel panel) {
        // newsPanel is null only before the constructor assigns it; in that case the panel itself
        // is returned instead of a table.
        return NewswirePanel.getNewsPanelOf(panel) == null ? panel : NewswireTablePanel.tableOf(panel.newsPanel);
    }

    /** The controller of the panel's page: its selected and read items. */
    static NewswirePageController getDispatcherOf(NewswirePanel panel) {
        // The controller built over this panel's page content in the constructor.
        return panel.newsController;
    }
}
