/*
 * Shows a news query's headlines in a time-and-title table and keeps the table in step with the
 * query. The panel listens to its query from setQuery on, and each set, entry batch, contract
 * change or reactivation ends in onChanged, which rebuilds the rows on the event thread. The
 * active flag gates those rebuilds: while detached the panel drops notices, and becoming active
 * again reloads once to catch up. The title is built from the query's contract symbols, so adding
 * contracts fires a title change.
 */
package feature.rss.styled;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import feature.rss.EntryBatch;
import feature.rss.NewsListener;
import feature.rss.NewsSet;
import feature.rss.NewsAggregator;
import feature.rss.browser.AddSymbolDialog;
import feature.rss.browser.BrowserNewsTimeColumn;
import feature.rss.browser.BrowserNewsTitleColumn;
import feature.rss.browser.NewsController;
import feature.rss.browser.NewsPanel;
import feature.rss.browser.NewsTable;
import feature.rss.browser.NewsTableView;
import feature.rss.newswire.NewsContent;

import jclient.ClientContext;
import jclient.Instrument2;

import ji18n.Language;

import jtable.basic.TableColumnList;

/**
 * The news browser panel of a feed query: a table of the query's headlines, time and title, that
 * follows the query as its news come and keeps the selected headline selected; its Add button
 * adds the news of another symbol.
 */
public class FeedBrowserPanel extends JPanel implements NewsPanel, NewsListener {
    private final NewsTableView model;
    private final NewsTable table;
    private NewsAggregator query;
    private boolean active = true;

    public FeedBrowserPanel(NewsController controller, NewsAggregator query) {
        super(new BorderLayout());
        TableColumnList columns = new TableColumnList();
        columns.add(new BrowserNewsTimeColumn());
        columns.add(new BrowserNewsTitleColumn());
        model = new NewsTableView(ClientContext.getInstance(), columns);
        table = new NewsTable(controller, model);
        // a few headlines high, so the page above keeps its room
        table.setPreferredScrollableViewportSize(new java.awt.Dimension(400, 6 * table.getRowHeight()));
        add(new JScrollPane(table), BorderLayout.CENTER);
        JButton addSymbol = new JButton(Language.get("Add_Another_Txt"));
        addSymbol.addActionListener(e -> addSymbol());
        JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        bar.add(addSymbol);
        add(bar, BorderLayout.NORTH);
        // Registers the panel with the query and fills the table at once; the query must not be
        // null, as setQuery calls addListener on it.
        setQuery(query);
    }

    public NewsTable getTable() {
        return table;
    }

    public NewsAggregator getQuery() {
        return query;
    }

    public void setQuery(NewsAggregator query) {
        // Leaving the old query first keeps a replaced query from still reloading this panel.
        if (this.query != null) {
            this.query.removeListener(this);
        }
        this.query = query;
        query.addListener(this);
        onChanged();
    }

    /** the table shows the query's headlines again, the selected one still selected */
    private void reload() {
        // Read before the rows are cleared, which would lose the selection; afterwards that
        // headline is selected again, or the first row if it is gone.
        Object selected = table.getSelectedNews();
        model.getRows().clear();
        for (Object entry : query.getEntries()) {
            model.getRows().addIndexed(entry);
        }
        // One data-changed event after all rows are added, so the table redraws once per reload.
        model.fireTableDataChanged();
        table.selectThisOrFirstRow((feature.rss.FeedSource) selected);
    }

    public void onSet(NewsSet set) {
        onChanged();
    }

    public void onEntries(EntryBatch entries) {
        onChanged();
    }

    public void onChanged() {
        // Notices that arrive while inactive are dropped, not queued; setActive(true) calls
        // onChanged to make up for them.
        if (!active) {
            return;
        }
        // Listener calls may come from other threads, so the table model is only touched on the
        // event thread, either now or queued.
        if (SwingUtilities.isEventDispatchThread()) {
            reload();
        } else {
            SwingUtilities.invokeLater(this::reload);
        }
    }

    public JComponent getComponent() {
        return this;
    }

    public String getTitle() {
        StringBuilder title = new StringBuilder();
        for (Object contract : query.getContracts()) {
            // The separator goes in only once the title is non-empty: contracts AAA then BBB give
            // "AAA, BBB", and a query with no contracts gives "".
            title.append(title.length() > 0 ? ", " : "").append(((Instrument2) contract).getSymbol());
        }
        return title.toString();
    }

    public String getKey() {
        // The key follows the title, so it changes whenever setContracts adds a symbol.
        return "News:" + getTitle();
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            onChanged();
        }
    }

    public List getSymbols() {
        return new ArrayList(query.getContracts());
    }

    /** asks for a symbol (AddSymbolDialog); its contract's news join the panel's */
    private void addSymbol() {
        Instrument2 contract = new AddSymbolDialog(ClientContext.getMainFrame()).showDialog();
        if (contract != null) {
            setContracts(new Instrument2[] {contract});
        }
    }

    public void setContracts(Instrument2[] contracts) {
        // Taken before the query grows so the title event can carry the old and new values; Swing
        // fires nothing when the two are equal.
        String old = getTitle();
        for (Instrument2 contract : contracts) {
            ClientContext.getInstance().getNewsManager().addToQuery(query, contract);
        }
        onChanged();
        firePropertyChange(TITLE_PROPERTY_NAME, old, getTitle());
    }

    /** a browser panel keeps no page content */
    public NewsContent getContent() {
        return null;
    }

    public void onDetached() {
        setActive(false);
    }

    public void onDisplayed() {
        setActive(true);
    }

    public void onActivate() {
        setActive(true);
    }

    public void destroy() {
        // Stops listening before disposing, so the disposed query triggers no reload of this
        // panel.
        query.removeListener(this);
        query.dispose();
    }

    public long getTimestamp() {
        return query.getStartTime();
    }
}
