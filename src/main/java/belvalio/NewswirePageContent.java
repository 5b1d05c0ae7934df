package belvalio;

import feature.rss.newswire.NewsContractsMode;

/** Saved content of a newswire page: whether it is active, its contract mode and window group */
public class NewswirePageContent extends AbstractContent implements feature.company.fundamentals.logic.QuoteElementsSource {
    private boolean m_active;
    private NewsContractsMode m_mode;
    /**
     * Starts at GROUP_NONE, and clear puts it back there.
     */
    private WindowGroup m_group = WindowGroup.GROUP_NONE;

    /**
     * The same as the constructor: inactive, no mode, GROUP_NONE and custom contracts enabled.
     */
    public static NewswirePageContent createDefault() {
        return new NewswirePageContent();
    }

    public void setActive(boolean active) {
        m_active = active;
    }

    public void setMode(NewsContractsMode mode) {
        m_mode = mode;
    }

    public void setGroup(WindowGroup group) {
        m_group = group;
    }

    /** The content keeps no reference to its view, so there is nothing to let go */
    public void detach(Object view) {
    }

    /**
     * Only the mode and group are reset; the active flag, the titles and the contract lists stay
     * as they are.
     */
    public void clear() {
        m_mode = null;
        m_group = WindowGroup.GROUP_NONE;
    }

    public NewsContractsMode getMode() {
        return m_mode;
    }

    // The newswire panel's page: its titles, the contract of a single page, the contracts of a
    // filtered page, the custom contracts, subjects and sources of a multi page.
    private String m_title;
    private String m_customTitle;
    private Integer m_contractId;
    private jfix.ConidExchangePair m_currentContract;
    /**
     * Custom contracts are enabled until a copied page says otherwise.
     */
    private boolean m_customEnabled = true;
    private boolean m_multiple;
    private boolean m_monitorEnabled;
    private boolean m_portfolioEnabled;
    private java.util.List m_contracts = new java.util.ArrayList();
    private jfix.ArConidExchangePair m_customContracts = new jfix.ArConidExchangePair();
    private jutils.ArString m_filterContracts = new jutils.ArString();
    private java.util.Map m_subjectContracts = new java.util.HashMap();
    /**
     * Transient, and null until the first addChangeListener creates it.
     */
    private transient java.util.List m_changeListeners;

    public String getTitle() { return m_title; }
    public void setTitle(String title) { m_title = title; }
    public String getCustomTitle() { return m_customTitle; }
    public void setCustomTitle(String title) { m_customTitle = title; }
    public Integer getContractId() { return m_contractId; }
    public void setContractId(Integer conid) { m_contractId = conid; }
    public WindowGroup getWindowGroup() { return m_group; }
    public void setWindowGroup(WindowGroup group) { m_group = group; }
    public NewsContractsMode getContractsMode() { return m_mode; }
    public jfix.ConidExchangePair getCurrentContract() { return m_currentContract; }
    public void setCurrentContract(jfix.ConidExchangePair pair) { m_currentContract = pair; }
    public boolean isCustomEnabled() { return m_customEnabled; }
    /** Whether the page lists several contracts */
    public boolean isMultiple() { return m_multiple; }
    public void setMultiple(boolean multiple) { m_multiple = multiple; }
    public boolean isMonitorEnabled() { return m_monitorEnabled; }
    public boolean isPortfolioEnabled() { return m_portfolioEnabled; }
    /** The contract keys of a filtered page */
    public java.util.List getContracts() { return m_contracts; }
    /** The contracts the user added to a multi page */
    public jfix.ArConidExchangePair getCustomContracts() { return m_customContracts; }
    /** The contracts a filtered page is restricted to */
    public jutils.ArString getFilterContracts() { return m_filterContracts; }
    /** The contracts of each subject (topic) code */
    public java.util.Map getSubjectContracts() { return m_subjectContracts; }
    /**
     * A live view of the map's keys, so removing a subject through it also removes that subject's
     * contracts.
     */
    public java.util.Set getSubjects() { return m_subjectContracts.keySet(); }

    /**
     * Custom contracts count as filters only while custom contracts are enabled.
     */
    public boolean hasContractFilters() { return m_customEnabled && !m_customContracts.isEmpty(); }
    public boolean hasSystemSources() { return m_monitorEnabled || m_portfolioEnabled; }
    public boolean hasTopicFilters() { return !m_subjectContracts.isEmpty(); }
    /** A filtered page resolves its contracts again whenever it is shown */
    public boolean isReloadRequired() { return m_mode == NewsContractsMode.FILTERED && m_contracts.isEmpty(); }

    /** The title shown when no custom title is set: the default news title */
    public String getDefaultTitle() { return trader.common.tag.DefaultLocationTag.DEFAULT_NEWS.text(); }
    /** The name of the source the page shows, from its mode */
    public String getSourceName() { return m_mode == null ? "" : m_mode.toString(); }

    /** The label as the title of the given panel */
    public static String formatTitle(String label, Object panel) { return label == null ? "" : label; }

    public void addChangeListener(Runnable listener) {
        if (m_changeListeners == null) {
            m_changeListeners = new java.util.ArrayList();
        }
        m_changeListeners.add(listener);
    }

    /** Tells the listeners that the page's contracts changed */
    public void fireChanged() {
        if (m_changeListeners != null) {
            // Runs over a copy, so a listener may add listeners while it runs; those are not
            // called in this pass.
            for (Object l : new java.util.ArrayList(m_changeListeners)) {
                ((Runnable) l).run();
            }
        }
    }

    @Override
    public NewswirePageContent copy() {
        // copyFrom then sets this class's fields on the object super.copy returns.
        NewswirePageContent c = (NewswirePageContent) super.copy();
        c.copyFrom(this);
        return c;
    }

    /** Takes the values of the other page */
    public void copyFrom(NewswirePageContent o) {
        // Scalars and the current contract are taken as they are, so both pages share the same
        // current contract object.
        m_active = o.m_active; m_mode = o.m_mode; m_group = o.m_group;
        m_title = o.m_title; m_customTitle = o.m_customTitle; m_contractId = o.m_contractId;
        m_currentContract = o.m_currentContract; m_customEnabled = o.m_customEnabled; m_multiple = o.m_multiple;
        m_monitorEnabled = o.m_monitorEnabled; m_portfolioEnabled = o.m_portfolioEnabled;
        // The collections are refilled in place rather than assigned, so each page keeps its own
        // containers while sharing their elements.
        m_contracts.clear(); m_contracts.addAll(o.m_contracts);
        m_customContracts.clear(); m_customContracts.addAll(o.m_customContracts);
        m_filterContracts.clear(); m_filterContracts.addAll(o.m_filterContracts);
        m_subjectContracts.clear(); m_subjectContracts.putAll(o.m_subjectContracts);
    }

    /** Whether the other page has the same settings */
    public boolean sameAs(NewswirePageContent o) {
        // The active flag, the titles, the current contract and the custom and multiple flags play
        // no part in this comparison.
        return o != null && m_mode == o.m_mode && m_group == o.m_group
            && java.util.Objects.equals(m_customTitle, o.m_customTitle)
            && java.util.Objects.equals(m_contractId, o.m_contractId)
            && m_contracts.equals(o.m_contracts) && m_customContracts.equals(o.m_customContracts)
            && m_filterContracts.equals(o.m_filterContracts) && m_subjectContracts.equals(o.m_subjectContracts)
            && m_monitorEnabled == o.m_monitorEnabled && m_portfolioEnabled == o.m_portfolioEnabled;
    }

    /** The quotes picked in the page's contract editor */
    private transient trader.configuration.data.ArQuoteElements m_quoteElements;

    /**
     * Synchronized, so concurrent first calls create and init only one set.
     */
    public synchronized trader.configuration.data.ArQuoteElements getQuoteElements() {
        if (m_quoteElements == null) {
            m_quoteElements = new trader.configuration.data.ArQuoteElements();
            m_quoteElements.init();
        }
        return m_quoteElements;
    }

    /** Records the quote under the editor's element, or an element made for the quote. */
    public void applyValue(Object value, jclient.Instrument2 quote) {
        // Any value that is not a QuoteElement is replaced by an element made from the quote.
        Object element = value instanceof trader.configuration.data.QuoteElement ? value
                : trader.configuration.data.QuoteElement.fromContract(quote);
        // An element the set already holds is not added again.
        if (!getQuoteElements().getElements().contains(element))
            getQuoteElements().addElement(element, quote);
    }
}
