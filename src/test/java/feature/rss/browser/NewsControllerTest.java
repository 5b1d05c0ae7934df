/*
 * Covers three views of the news browser. First, a session logged on to the stub server opens the
 * default quote matrix window, and its selected tab's RSS browser is asked for news of a contract.
 * The page's details pane, set inside the page's content panel, then shows a FeedBrowserPanel
 * whose query holds that contract. A second request reuses the same panel and swaps the contract,
 * and onClose empties the pane and detaches it. Second, adding a symbol to a browser panel fires a
 * title change. Third, a NewsTable sorted by descending title still selects the requested item.
 */
package feature.rss.browser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.table.TableStringConverter;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.details.DetailsPane;
import feature.rss.FeedSource;
import feature.rss.NewsItem;
import feature.rss.newswire.NewsPolicy;
import feature.rss.styled.FeedBrowserPanel;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.ServerLogon;

import jtable.basic.TableColumnList;
import stubserver.StubServer;
import trader.quotematrix.QuoteMatrixWindowFactory;
import trader.tab.DetachedPage;
import trader.tab.Tab;

/**
 * A tab's news browser shows the feed news of a contract in its page's details area, below the
 * tab: one browser panel, whose query follows the contract asked for next, until the browser
 * closes it.
 */
class NewsControllerTest {
    @Test
    void aTabsNewsBrowserFollowsTheContractInItsPage(@TempDir Path dir) throws Exception {
        // settings.dir points at JUnit's per-test temporary directory.
        System.setProperty("settings.dir", dir.toString());
        // try-with-resources closes the logon however the test ends.
        try (ServerLogon logon = new ServerLogon("newsbrowser")) {
            logon.connect();
            // StubServer.contractId supplies the stub's contract id for each symbol.
            Instrument2 first = new Instrument2(StubServer.contractId("NWSB"), "NWSB", "SMART", "USD", "STK", "");
            Instrument2 second = new Instrument2(StubServer.contractId("NWSC"), "NWSC", "SMART", "USD", "STK", "");
            // AtomicReference holders carry values out of lambdas run on the event thread;
            // invokeAndWait returns only after each lambda has run, so the test thread then reads
            // them.
            AtomicReference<DetachedPage> page = new AtomicReference<DetachedPage>();
            AtomicReference<NewsPanel> shown = new AtomicReference<NewsPanel>();
            try {
                // Opening the window, asking for news and reading the shown panel run in one
                // event-thread task, so no other queued event runs between them.
                SwingUtilities.invokeAndWait(() -> {
                    page.set(new QuoteMatrixWindowFactory().openDefaultWindow());
                    page.get().getSelectedTab().getRssBrowser().showNewsFor(first, true);
                    shown.set(page.get().getDetails().getShown());
                });
                DetailsPane details = page.get().getDetails();
                assertTrue(shown.get() instanceof FeedBrowserPanel, "shown: " + shown.get());
                // The details pane sits inside the page's content panel.
                assertSame(page.get().getContentPanel(), details.getParent());
                assertTrue(shown.get().getQuery().getContracts().contains(first));

                SwingUtilities.invokeAndWait(() -> page.get().getSelectedTab().getRssBrowser().showNewsFor(second, true));
                // The second request reuses the panel already shown and does not open a new one.
                assertSame(shown.get(), details.getShown());
                assertTrue(shown.get().getQuery().getContracts().contains(second));
                // The query now holds the second contract in place of the first.
                assertTrue(!shown.get().getQuery().getContracts().contains(first));

                SwingUtilities.invokeAndWait(() -> page.get().getSelectedTab().getRssBrowser().onClose());
                // After onClose the pane shows nothing and has been removed from its parent.
                assertNull(details.getShown());
                assertNull(details.getParent());
            } finally {
                // The page is disposed even if an assertion fails, and before try-with-resources
                // closes the logon.
                SwingUtilities.invokeAndWait(() -> page.get().dispose());
            }
        }
    }

    /** a symbol added to a browser panel retitles its tab: the title change names the old and the new symbols */
    @Test
    void aSymbolAddedToTheBrowserChangesItsTitle() throws Exception {
        AtomicReference<String> change = new AtomicReference<String>();
        // The panel is built, changed and destroyed inside one event-thread task.
        SwingUtilities.invokeAndWait(() -> {
            ClientContext client = ClientContext.getInstance();
            Instrument2 first = new Instrument2(StubServer.contractId("NWSB"), "NWSB", "SMART", "USD", "STK", "");
            // The panel starts with an aggregator over NWSB alone; the controller is given null as
            // its second argument.
            FeedBrowserPanel panel = new FeedBrowserPanel(new NewsController(client, null), client.getNewsManager().createAggregator(Collections.singleton(first)));
            // Only changes of TITLE_PROPERTY_NAME are recorded, as text of the form "old -> new".
            panel.addPropertyChangeListener(NewsPanel.TITLE_PROPERTY_NAME, e -> change.set(e.getOldValue() + " -> " + e.getNewValue()));
            panel.setContracts(new Instrument2[] {new Instrument2(StubServer.contractId("NWSC"), "NWSC", "SMART", "USD", "STK", "")});
            panel.destroy();
        });
        // The title joins the symbols with ", ", so adding NWSC turns "NWSB" into "NWSB, NWSC".
        assertEquals("NWSB -> NWSB, NWSC", change.get());
    }

    @Test
    void aSortedNewsTableSelectsTheHeadlineAskedFor() throws Exception {
        NewsItem first = new NewsItem("1", "Rates rise", null, null, new Date(1000), NewsPolicy.ALWAYS);
        NewsItem second = new NewsItem("2", "Stocks fall", null, null, new Date(2000), NewsPolicy.ALWAYS);
        AtomicReference<FeedSource> selected = new AtomicReference<FeedSource>();
        SwingUtilities.invokeAndWait(() -> {
            TableColumnList columns = new TableColumnList();
            columns.add(new BrowserNewsTimeColumn());
            NewsTableView model = new NewsTableView(ClientContext.getInstance(), columns);
            model.getRows().addIndexed(first);
            model.getRows().addIndexed(second);
            NewsTable table = new NewsTable(new NewsController(ClientContext.getInstance(), null), model);
            TableRowSorter<NewsTableView> byTitleDescending = new TableRowSorter<NewsTableView>(model);
            // The converter returns the item's title for any column, looking the item up by model
            // row, so the sorter compares headlines.
            byTitleDescending.setStringConverter(new TableStringConverter() {
                @Override
                public String toString(TableModel rows, int row, int column) {
                    return ((NewsItem) model.getRows().get(row)).getTitle();
                }
            });
            // Sorting descending puts "Stocks fall" ahead of "Rates rise", so first moves to view
            // row 1 while it stays model row 0.
            byTitleDescending.setSortKeys(Collections.singletonList(new RowSorter.SortKey(0, SortOrder.DESCENDING)));
            table.setRowSorter(byTitleDescending);
            // Because the view row of first differs from its model row, getSelectedNews returning
            // first shows that selection follows the item itself and not a row number.
            table.selectThisOrFirstRow(first);
            selected.set(table.getSelectedNews());
        });
        // assertSame checks that the selected item is the very object that was asked for.
        assertSame(first, selected.get());
    }
}
