package feature.rss.browser;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.details.DetailsPane;
import feature.rss.styled.FeedBrowserPanel;

import jclient.Instrument2;
import jclient.ServerLogon;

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
        System.setProperty("settings.dir", dir.toString());
        try (ServerLogon logon = new ServerLogon("newsbrowser")) {
            logon.connect();
            Instrument2 first = new Instrument2(StubServer.contractId("NWSB"), "NWSB", "SMART", "USD", "STK", "");
            Instrument2 second = new Instrument2(StubServer.contractId("NWSC"), "NWSC", "SMART", "USD", "STK", "");
            AtomicReference<DetachedPage> page = new AtomicReference<DetachedPage>();
            AtomicReference<NewsPanel> shown = new AtomicReference<NewsPanel>();
            try {
                SwingUtilities.invokeAndWait(() -> {
                    page.set(new QuoteMatrixWindowFactory().openDefaultWindow());
                    page.get().getSelectedTab().getRssBrowser().showNewsFor(first, true);
                    // getShown is read in the same event-thread task, right after showNewsFor.
                    shown.set(page.get().getDetails().getShown());
                });
                DetailsPane details = page.get().getDetails();
                assertTrue(shown.get() instanceof FeedBrowserPanel, "shown: " + shown.get());
                // The details pane sits in the page's content panel.
                assertSame(page.get().getContentPanel(), details.getParent());
                assertTrue(shown.get().getQuery().getContracts().contains(first));

                SwingUtilities.invokeAndWait(() -> page.get().getSelectedTab().getRssBrowser().showNewsFor(second, true));
                // Asking for a second contract reuses the same panel; only its query's contracts
                // change.
                assertSame(shown.get(), details.getShown());
                assertTrue(shown.get().getQuery().getContracts().contains(second));
                // The query replaces the contract rather than adding to it, so the first one is
                // gone.
                assertTrue(!shown.get().getQuery().getContracts().contains(first));

                SwingUtilities.invokeAndWait(() -> page.get().getSelectedTab().getRssBrowser().onClose());
                // Closing the browser empties the details pane and removes it from the page.
                assertNull(details.getShown());
                assertNull(details.getParent());
            } finally {
                SwingUtilities.invokeAndWait(() -> page.get().dispose());
            }
        }
    }
}
