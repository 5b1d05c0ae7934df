/*
 * Logs on, starts the server's news endpoint, and sets the rss.url property to its feed path
 * ending in the tag placeholder. On the event thread it opens a quote matrix window and asks the
 * selected tab's browser for the RSSF contract's news. It polls for up to 20 seconds, each round
 * reading every row's rendered title and news URL on the event thread, until the expected headline
 * appears. Finally it clears the property and disposes the window, and try-with-resources closes
 * the logon.
 */
package feature.rss;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.LinkPattern;

import feature.rss.browser.NewsTable;
import feature.rss.styled.FeedBrowserPanel;

import jclient.Instrument2;
import jclient.ServerLogon;

import stubserver.StubServer;
import trader.quotematrix.QuoteMatrixWindowFactory;
import trader.tab.DetachedPage;

/**
 * The feed of a contract's news tag, read over HTTP from the address of the feed list's link
 * pattern, fills the tab's news browser with its headlines, each row's title painted by its column.
 */
class RssManagerTest {
    /** the feed's headline of the contract, with its link to the feed */
    private static final String HEADLINE = "RSSF trading update http://localhost" + StubServer.RSS_PATH + "?s=RSSF";

    @Test
    void feedHeadlinesOfTheContractFillTheTabsNewsBrowser(@TempDir Path dir) throws Exception {
        System.setProperty("settings.dir", dir.toString());
        try (ServerLogon logon = new ServerLogon("rssfeed")) {
            // The news port is read back with getNewsPort when the feed URL is built.
            logon.server.startNews(0);
            System.setProperty("rss.url", "http://localhost:" + logon.server.getNewsPort() + StubServer.RSS_PATH + "?s=" + LinkPattern.TAG);
            // The page is created inside the event-thread lambda; holding it here lets finally
            // dispose it only if it was created.
            AtomicReference<DetachedPage> page = new AtomicReference<DetachedPage>();
            try {
                logon.connect();
                Instrument2 contract = new Instrument2(StubServer.contractId("RSSF"), "RSSF", "SMART", "USD", "STK", "");
                SwingUtilities.invokeAndWait(() -> {
                    page.set(new QuoteMatrixWindowFactory().openDefaultWindow());
                    page.get().getSelectedTab().getRssBrowser().showNewsFor(contract, true);
                });
                FeedBrowserPanel browser = (FeedBrowserPanel) page.get().getDetails().getShown();
                List<String> titles = new ArrayList<String>();
                // Stops as soon as the headline is seen, or when 20 seconds have passed; the
                // assertion after the loop reports every title read.
                for (long end = System.currentTimeMillis() + 20000; !titles.contains(HEADLINE) && System.currentTimeMillis() < end;) {
                    Thread.sleep(200);
                    SwingUtilities.invokeAndWait(() -> {
                        // Cleared each round, so titles holds only the latest snapshot of the
                        // table.
                        titles.clear();
                        NewsTable table = browser.getTable();
                        for (int i = 0; i < table.getRowCount(); i++) {
                            // Each row is selected in turn because getSelectedNews reads the
                            // selection, which pairs the URL with that row's title.
                            table.getSelectionModel().setSelectionInterval(i, i);
                            // prepareRenderer on column 1 yields the label as painted, so its text
                            // is the shown title.
                            JLabel title = (JLabel) table.prepareRenderer(table.getCellRenderer(i, 1), i, 1);
                            titles.add(title.getText() + " " + table.getSelectedNews().getUrl());
                        }
                    });
                }
                assertTrue(titles.contains(HEADLINE), "headlines: " + titles);
            } finally {
                System.clearProperty("rss.url");
                if (page.get() != null) {
                    SwingUtilities.invokeAndWait(() -> page.get().dispose());
                }
            }
        }
    }
}
