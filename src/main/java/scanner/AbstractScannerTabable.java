package scanner;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.table.AbstractTableModel;

import belvalio.AbstractContent;
import belvalio.ScannerContent;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.page.PageContext;

import jutils.Log;

import pelbetec.selection.SelectionProvider;

import trader.action.TaskHandle;
import trader.common.ContentType;
import trader.common.EventSource;
import trader.common.ScanException;
import trader.common.TabLayout;
import trader.common.hotkey.HotkeyCommand;
import trader.common.tag.DefaultLocationTag;
import trader.tab.DetachedPage;
import trader.tab.DockPosition;
import trader.tab.PagePanel;
import trader.tab.Tab;

/**
 * The base of a market scanner tab: it owns the scan's content (the settings being edited and
 * those last queried), the market scanner that runs it, and the view of the scan, a detail panel
 * above the table of the scan's contracts. The subclass builds the controls and decides when the
 * settings may be queried.
 */
public abstract class AbstractScannerTabable extends Tab implements ScannerUi {

    /** what a query of the edited settings does to the scan that runs */
    public enum QueryState {
        /** the scan goes on with the new settings */
        PROCEED,
        /** the results of the old settings are cleared first */
        CLEAR_AND_PROCEED,
        /** the settings may not be queried (locked) */
        PROHIBITED
    }

    private final ScannerContent content;
    /**
     * Null until the first query and again after resetState; finishSubmit sets it to a clone of
     * the edited content, so later edits leave it as it was.
     */
    private ScannerContent appliedContent;
    private final ContentType contentType;
    private final boolean detached;
    /** the scan's number, from the session's scan sequence that its other scanners (yield optimizer, CTT) number theirs by */
    private final int id = ClientContext.getInstance().getScannerManager().nextSequence();
    private final MarketScanner scanner;
    private final ScanResultBook book;
    private final JSplitPane contentSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    private final JPanel bottomPanel = new JPanel(new BorderLayout());
    private final JCheckBox optionCheckBox = new JCheckBox(new DefaultLocationTag("Include_Options").text());
    private final List popupContributors = new ArrayList();
    private final ScannerPopups popupFactory = new ScannerPopups(this);
    private final Settings settings = new Settings();
    private ScannerTabHost tabHost;
    private String activityTitle;
    private boolean searchEnabled;
    private boolean busy;

    /** the edited settings differ from those the results show */
    protected boolean dirty;

    /**
     * The scanner is built from the content and this view, and the book from the scanner; the
     * table needs the book, so this order is required.
     */
    protected AbstractScannerTabable(ScannerContent content, ContentType contentType, boolean detached) {
        super(new ScannerTabContent(content));
        this.content = content;
        this.contentType = contentType;
        this.detached = detached;
        this.scanner = new MarketScanner(content, this);
        this.book = new ScanResultBook(scanner);
        // The id field is already set here, since field initializers run after super() and before
        // this body.
        book.setName(getScanId());
        JTable table = new JTable(book);
        table.addMouseListener(new ResultsPopupListener(this));
        bottomPanel.add(new JScrollPane(table), BorderLayout.CENTER);
        // A resize weight of 0 gives all extra height to the bottom component, the table; the
        // detail panel keeps its size.
        contentSplit.setResizeWeight(0);
    }

    // --- what the subclass builds and decides

    protected abstract void onRefresh();

    protected abstract void reloadAll(boolean keepDefault);

    public abstract void updateEnabledState();

    public abstract boolean validateInputs();

    public abstract void updateButtons(ContentSource source);

    public abstract void submitForm();

    protected abstract void checkLocations();

    public abstract Component getPanelComponent();

    public abstract JMenuItem getMenuItem();

    public abstract void refreshPanel();

    public abstract PageContext createContext();

    public abstract HotkeyCommand getHotkeys();

    protected boolean isMainPanelVisible() {
        return true;
    }

    /** what the subclass shows again once the results are dropped; nothing here */
    protected void onReset() {
    }

    /** a component whose mouse clicks the subclass handles; none here */
    public void addMouseHandler(Component component) {
    }

    // --- the scan's state

    public ScannerContent getScannerContent() {
        return content;
    }

    public ScannerContent getEditedContent() {
        return content;
    }

    /** the settings of the last query, null before the first */
    public ScannerContent getAppliedContent() {
        return appliedContent;
    }

    /** the settings the results stand for: the last query's, else the edited ones */
    public ScannerContent getTabState() {
        return appliedContent != null ? appliedContent : content;
    }

    public MarketScanner getScannerState() {
        return scanner;
    }

    public MarketScanner getParameterModel() {
        return scanner;
    }

    public ScanParameterResponse getScanParameters() {
        return scanner.getParameters();
    }

    public ContentType getContentType() {
        return contentType;
    }

    public boolean isDetached() {
        return detached;
    }

    public String getTabKey() {
        return getScanId();
    }

    public ScanResultBook getPresenter() {
        return book;
    }

    public Settings getScannerSettings() {
        return settings;
    }

    public ScannerClientContext getClientContext() {
        return new ScannerClientContext(client);
    }

    public ScannerPopups getPopupFactory() {
        return popupFactory;
    }

    public JCheckBox getOptionCheckBox() {
        return optionCheckBox;
    }

    public JSplitPane getContentSplit() {
        return contentSplit;
    }

    public JSplitPane getSplitPane() {
        return contentSplit;
    }

    public JPanel getBottomPanel() {
        return bottomPanel;
    }

    public void setActivityTitle(String title) {
        activityTitle = title;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    /** a menu whose items join the tab's popup menu */
    public void addPopupContributor(Component contributor) {
        popupContributors.add(contributor);
    }

    public List getPopupContributors() {
        return popupContributors;
    }

    /** the scan waits for its first results */
    public boolean isWaiting() {
        return scanner.isSubscribed() && book.isEmpty();
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    public void setSearchEnabled(boolean enabled) {
        searchEnabled = enabled;
    }

    /** the edited settings name an instrument and a scan type and the parameters have come */
    public boolean isReadyToSubmit() {
        return scanner.getParameters() != null && content.getInstrument() != null && content.getInstrument().isValid()
                && content.getScanType() != null && content.getScanType().isValid();
    }

    protected boolean canSubmit() {
        // Locked content never submits. Otherwise a ready scan submits if the edits differ from
        // the results, if nothing was queried yet, or if the scan is no longer subscribed, so an
        // unchanged query can run again after a cancel.
        return isReadyToSubmit() && !content.isLocked() && (dirty || appliedContent == null || !scanner.isSubscribed());
    }

    /** the option box or another setting changed: the results no longer match the settings */
    protected void onStateChanged(boolean selected, boolean changed) {
        // An unchanged notice leaves dirty as it was; only finishSubmit and resetState clear it.
        if (changed) {
            dirty = true;
        }
    }

    /** Drops the results and the last query; the scan is cancelled. */
    public void resetState() {
        // The scan is cancelled before its rows are dropped, and onReset runs last, so the
        // subclass sees no query and an empty book.
        scanner.unsubscribe();
        appliedContent = null;
        dirty = false;
        book.clear();
        onReset();
    }

    public QueryState checkQueryState(ScannerContent query) {
        // A lock wins over every other check.
        if (query.isLocked()) {
            return QueryState.PROHIBITED;
        }
        // A change matters only if a query ran and rows are shown. Instruments are compared by
        // reference; scan types go through Log.matches as strings, and String.valueOf turns a null
        // type into "null", so two null types give the same text.
        if (appliedContent != null && !book.isEmpty() && (query.getInstrument() != appliedContent.getInstrument()
                || !Log.matches(String.valueOf(query.getScanType()), String.valueOf(appliedContent.getScanType())))) {
            return QueryState.CLEAR_AND_PROCEED;
        }
        return QueryState.PROCEED;
    }

    public void validateForm() throws ScanException {
        if (!validateInputs()) {
            throw new ScanException(DefaultLocationTag.SELECT_SCAN_TYPE.text());
        }
    }

    /** the checked settings become the query: the scanner subscribes the scan */
    protected void finishSubmit() {
        // Set before restart, because canSubscribe and getTabState answer from it.
        appliedContent = (ScannerContent) content.clone();
        dirty = false;
        // busy is true only while restart runs; the finally clears it even if restart throws, and
        // then the panel and buttons are not updated.
        busy = true;
        try {
            scanner.restart();
        } finally {
            busy = false;
        }
        refreshPanel();
        updateButtons(content);
    }

    /** the settings that fail are shown: the detail panel opens */
    protected void showErrors() {
        // Only a Section panel can be opened; any other panel component is left as it is.
        if (getPanelComponent() instanceof feature.ui.Section) {
            ((feature.ui.Section) getPanelComponent()).setToggled(true);
        }
    }

    protected void onTabChanged(DetachedPage page) {
        onActivate(page);
    }

    // --- the tab

    public ScannerTabHost getTabHost() {
        // Built on first use, and many methods use it (isShowing, showError, setFont), so the
        // split is added exactly once, whichever comes first.
        if (tabHost == null) {
            tabHost = new ScannerTabHost(this);
            tabHost.add(contentSplit, BorderLayout.CENTER);
        }
        return tabHost;
    }

    /** The scanner sends no events of its own. */
    public EventSource getEventSource() {
        return null;
    }

    /** The scanner asks for the scan parameters once the tab shows. */
    public void onInit() {
        onRefresh();
    }

    /** The scanner window has no menu bar or tool bar of its own; its controls are in its title. */
    public JMenuBar createMenuBar() {
        return null;
    }

    public JToolBar createToolBar() {
        return null;
    }

    public String getName() {
        return DefaultLocationTag.SCANNER_DETAIL.text();
    }

    public String getId() {
        return getScanId();
    }

    public void setVisibleState(boolean visible) {
        getTabHost().setVisible(visible);
    }

    public void setFont(Font font) {
        getTabHost().setFont(font);
    }

    /** There is no menu bar to show or hide. */
    public void setMenuVisible(boolean visible) {
    }

    public JPopupMenu createPopupMenu() {
        JPopupMenu menu = new JPopupMenu();
        menu.add(getMenuItem());
        return menu;
    }

    /** whether the scan's results hold the instrument */
    public boolean matches(Instrument2 instrument) {
        // A null instrument never matches. The book is read row by row, each read taking its own
        // lock.
        for (int i = 0; i < book.size(); i++) {
            if (instrument != null && instrument.equals(book.get(i).getContract())) {
                return true;
            }
        }
        return false;
    }

    public boolean isMain() {
        return false;
    }

    /** The scanner's table follows no tab layout. */
    public TabLayout getLayout() {
        return null;
    }

    public boolean isSaveable() {
        return false;
    }

    public boolean isSingleton() {
        return false;
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isPrintable() {
        return false;
    }

    public TaskHandle scheduleTask(Runnable runnable) {
        return TaskHandle.runLater(runnable);
    }

    public SelectionProvider getSelectionProvider() {
        return client.getPageManager().getSelectionProvider();
    }

    public HotkeyCommand getHotkeyDescriptor() {
        return getHotkeys();
    }

    /** Closing the tab cancels its scan. */
    public void onRemoved(DetachedPage frame) {
        // The scan is cancelled and unregistered before the tab itself is removed.
        close();
        super.onRemoved(frame);
    }

    // --- the scanner's view (ScannerUi)

    public ContractBook getBook() {
        return book;
    }

    public int getCount() {
        // A positive row count wins over the rows held. Row count 50 with 12 rows gives 50; row
        // count 0 gives 12.
        return content.getRowCount() > 0 ? content.getRowCount() : book.size();
    }

    public void parametersChanged(boolean resubscribe) {
        // The work runs later through Log.runLater, not within this call; ParametersTask carries
        // the flag to onParameters.
        Log.runLater(new ParametersTask(this, resubscribe));
    }

    void onParameters(boolean resubscribe) {
        // An instrument the new parameters no longer take is cleared in the scanner.
        if (content.getInstrument() == null || !content.getInstrument().isValid()) {
            scanner.selectInstrument(null);
        }
        if (appliedContent == null) {
            // nothing queried yet: the controls start from the parameters
            resetState();
        }
        reloadAll(false);
        updateEnabledState();
        // Only a scan that was queried is started again; before the first query there is nothing
        // to resume.
        if (resubscribe && appliedContent != null) {
            scanner.restart();
        }
    }

    public boolean isShowing() {
        return getTabHost().isShowing();
    }

    public void refresh() {
        book.fireTableDataChanged();
    }

    public void showDisconnected(int reason) {
        Log.log("Scanner " + getScanId() + " disconnected: " + reason);
    }

    public void reset() {
        book.clear();
    }

    public void validate() throws ScanException {
        if (!isReadyToSubmit()) {
            throw new ScanException(DefaultLocationTag.SELECT_SCAN_TYPE.text());
        }
    }

    public void showError(String message) {
        Log.showError(getTabHost(), message);
    }

    public boolean canSubscribe() {
        return appliedContent != null;
    }

    public ScanOptions getScanOptions() {
        return new ScanOptions(true, isShowing());
    }

    public void close() {
        // The scanner unsubscribes before it unregisters.
        scanner.unsubscribe();
        scanner.unregister();
    }

    public void onResume() {
        updateButtons(content);
    }

    public String getScanId() {
        // The prefix, a colon and the session sequence number; id 3 gives the prefix followed by
        // ":3".
        return MarketScanner.SCANNER_PREFIX + ":" + id;
    }

    public void unsubscribed(boolean force) {
        // Only a forced unsubscribe drops the rows; otherwise the last results stay shown.
        if (force) {
            book.clear();
        }
        updateButtons(content);
    }

    /** the response's contracts, as many as the row count asks */
    public Contracts toContracts(ScanResponse response) {
        Contracts contracts = response.getContracts();
        // No contracts and an error gives null; no contracts and no error gives an empty list.
        if (contracts == null) {
            return response.getError() != null ? null : new Contracts();
        }
        // The limit comes from the last query's settings, not from edits made since.
        int limit = getTabState().getRowCount();
        // The response's own list is cut. Row count 25 with 40 contracts keeps the first 25; a
        // count of 0, or one at or above the size, keeps all.
        if (limit > 0 && limit < contracts.size()) {
            contracts.removeRange(limit, contracts.size());
        }
        return contracts;
    }

    public void showContracts(Contracts contracts) {
        book.fireTableDataChanged();
        refreshPanel();
    }

    /** how the detail panel sizes itself */
    public static class Settings {
        /** the height a too short detail panel gets beyond its title */
        public int resizeHeightPadding() {
            return 20;
        }
    }

    /** The tab's content as the settings keep it: the scan's content. */
    static class ScannerTabContent extends AbstractContent {
        private final ScannerContent scannerContent;

        ScannerTabContent(ScannerContent scannerContent) {
            this.scannerContent = scannerContent;
        }

        public ScannerContent getScannerContent() {
            return scannerContent;
        }

        /** the content keeps no view */
        public void detach(Object view) {
        }

        public void clear() {
            // Only the scan type is cleared; the instrument and filter stay.
            scannerContent.setScanType(null);
        }
    }

    /**
     * The contracts of the scan as a table: rank, symbol and name of each, in the scan's order.
     */
    public static class ScanResultBook extends AbstractTableModel implements ContractBook {
        private static final String[] COLUMNS = { "Rank", "Symbol", "Name", "Contract" };
        private final MarketScanner scanner;
        private final List entries = new ArrayList();
        private String name;
        private boolean waiting;

        ScanResultBook(MarketScanner scanner) {
            this.scanner = scanner;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * A copy, so callers can walk it while the scan adds or removes rows.
         */
        public synchronized List asList() {
            return new ArrayList(entries);
        }

        public synchronized int size() {
            return entries.size();
        }

        public synchronized ContractRequest get(int index) {
            return (ContractRequest) entries.get(index);
        }

        public void clear() {
            // The rows are guarded by this object. The table event is fired after the lock is
            // released, so listeners run without holding it.
            synchronized (this) {
                entries.clear();
                waiting = false;
            }
            fireTableDataChanged();
        }

        /** a query goes out: the table waits for its results */
        public void prepare() {
            synchronized (this) {
                entries.clear();
                waiting = true;
            }
            fireTableDataChanged();
        }

        public boolean isWaiting() {
            return waiting;
        }

        public synchronized void sortEntries() {
            java.util.Collections.sort(entries, ContractRequest.COMPARATOR);
        }

        public synchronized void removeEntry(ContractRequest request) {
            entries.remove(request);
        }

        /** The scanner takes the contract into its request and asks for its definition; the row shows it once it comes. */
        public void addEntry(Contract contract, ScanResponse response) {
            // The scanner takes the request before it joins the rows, and outside the lock. No
            // table event is fired here; onEnd fires one.
            ContractRequest request = new ScanResult(this, response);
            scanner.handleContract(request, contract, response);
            synchronized (this) {
                entries.add(request);
            }
        }

        public void onChange() {
            // The first change ends the wait that prepare began.
            waiting = false;
        }

        public void onEnd() {
            fireTableDataChanged();
        }

        public int getRowCount() {
            return size();
        }

        public int getColumnCount() {
            return COLUMNS.length;
        }

        public String getColumnName(int column) {
            return new DefaultLocationTag(COLUMNS[column]).text();
        }

        public Object getValueAt(int row, int column) {
            // Rows can be dropped between the table asking for the count and reading a cell; such
            // a cell shows nothing.
            if (row >= size()) {
                return null;
            }
            ContractRequest entry = get(row);
            // A request whose scan contract has not come yet shows an empty row.
            if (entry.getScanContract() == null) {
                return null;
            }
            Instrument2 details = entry.getContract();
            switch (column) {
            case 0:
                // Ranks count from 0 and are shown from 1: rank 0 shows as 1.
                return Integer.valueOf(entry.getScanContract().getRank() + 1);
            case 1:
                return details != null ? details.getSymbol() : null;
            case 2:
                return details != null ? details.getName() : null;
            default:
                // The Contract column, and any index past it.
                return entry.getScanContract().getLegsOrContractId();
            }
        }
    }

    /** the popup of the results: the items of the tab's popup menus, one group a menu */
    static class ResultsPopupListener extends java.awt.event.MouseAdapter {
        private final AbstractScannerTabable tabable;

        ResultsPopupListener(AbstractScannerTabable tabable) {
            this.tabable = tabable;
        }

        public void mousePressed(java.awt.event.MouseEvent event) {
            // Some platforms raise the popup trigger on press and others on release, so both are
            // checked.
            mouseReleased(event);
        }

        public void mouseReleased(java.awt.event.MouseEvent event) {
            if (!event.isPopupTrigger()) {
                return;
            }
            JPopupMenu menu = new JPopupMenu();
            for (Object contributor : tabable.getPopupContributors()) {
                Component[] items = ((java.awt.Container) contributor).getComponents();
                // A separator goes only between groups: the menu must already hold items and the
                // next group must have some.
                if (menu.getComponentCount() > 0 && items.length > 0) {
                    menu.addSeparator();
                }
                for (int i = 0; i < items.length; i++) {
                    if (items[i] instanceof JMenuItem && ((JMenuItem) items[i]).getAction() != null) {
                        // A new item shares the action, because a Swing component has only one
                        // parent and adding the original would take it out of its own menu.
                        menu.add(new JMenuItem(((JMenuItem) items[i]).getAction()));
                    }
                }
            }
            menu.show(event.getComponent(), event.getX(), event.getY());
        }
    }

    /** the table shows its rows again */
    static class RefreshRows implements Runnable {
        private final AbstractTableModel model;

        RefreshRows(AbstractTableModel model) {
            this.model = model;
        }

        public void run() {
            model.fireTableDataChanged();
        }
    }

    /** The host of a scanner tab: the panel it shows in; a tab added to it opens in a window of its own. */
    public static class ScannerTabHost extends PagePanel {
        ScannerTabHost(Tab tab) {
            super(tab);
            // Preferred size 1080 by 480 pixels.
            setPreferredSize(new java.awt.Dimension(1080, 480));
        }

        public void add(Tab tab, DockPosition position) {
            // The position is ignored: the tab opens in a window of its own over the active frame,
            // and InitTask starts it once shown.
            ClientContext.getInstance().getWindowManager().openWindow(ClientContext.getInstance().getWindowManager().getActiveFrame(),
                    tab.getName(), tab, new InitTask(tab), null);
        }
    }

    /** runs a tab's start once its window shows */
    static class InitTask implements Runnable {
        private final Tab tab;

        InitTask(Tab tab) {
            this.tab = tab;
        }

        public void run() {
            tab.onInit();
        }
    }
}
