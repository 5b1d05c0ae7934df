/*
 * Calls WindowRestorer.restoreWindow directly on the event thread, with hand-made configurations
 * and DockSlots. A "Watchlist" configuration that holds quote-matrix content must first open a
 * visible QuoteWindow and be renamed in place to "Quote Matrix Window" in the saved settings. Once
 * its secondary name is in the restorer's list of matrix names, the same kind of configuration
 * opens nothing and leaves no Watchlist entry behind. A configuration with no content opens a
 * plain DetachedPage.
 */
package trader.tab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import jclient.ClientContext;
import jclient.QuoteWindow;

import trader.common.DockSlot;
import trader.quotematrix.QuoteMatrixContent;

/** A saved window is restored as its first unmatched content says: migrated once, dropped when seen before. */
class WindowRestorerTest {

    /**
     * Builds a "Watchlist" configuration whose secondary name is also the name of its
     * QuoteMatrixContent (number 2), so each test window is tied to its own matrix name.
     */
    private static WindowConfiguration config(String secondary) {
        WindowConfiguration config = new WindowConfiguration("Watchlist", secondary);
        config.addContent(new QuoteMatrixContent(2, secondary));
        return config;
    }

    @Test
    void quoteMatrixIsMigratedOnceThenDropped() throws Exception {
        ClientContext client = ClientContext.getInstance();
        WindowsSettings saved = client.getWindowConfigurations();
        // This list is handed to the restorer and filled only later in the test, so the second
        // restore relies on the restorer reading it when it runs.
        List matrixNames = new ArrayList();
        WindowRestorer restorer = new WindowRestorer(new TabManager(client), new ArrayList(), new ArrayList(), matrixNames);
        // Each restore gets a DockSlot of its own number, so the slot's component shows what that
        // one call opened.
        DockSlot slot = new DockSlot(97);
        WindowConfiguration first = config("restorer-test-1");
        saved.add(first);
        SwingUtilities.invokeAndWait(() -> restorer.restoreWindow(first, slot));
        try {
            assertTrue(slot.getComponent() instanceof QuoteWindow);
            assertTrue(slot.getComponent().isVisible());
            // The configuration object itself is renamed, and the saved settings find it under the
            // new primary name only.
            assertEquals("Quote Matrix Window", first.getNamePrimary());
            assertSame(first, saved.findWindow("Quote Matrix Window", "restorer-test-1"));
            assertNull(saved.findWindow("Watchlist", "restorer-test-1"));
        } finally {
            // Disposing the restored window and removing the configuration clean up the first case
            // before the second case starts.
            SwingUtilities.invokeAndWait(() -> slot.getComponent().dispose());
            saved.remove(first);
        }

        // Listing the second window's name marks its matrix as already seen.
        matrixNames.add("restorer-test-2");
        DockSlot other = new DockSlot(98);
        WindowConfiguration second = config("restorer-test-2");
        saved.add(second);
        SwingUtilities.invokeAndWait(() -> restorer.restoreWindow(second, other));
        // The slot stays empty, and the Watchlist entry just added to the saved settings is gone.
        assertNull(other.getComponent());
        assertNull(saved.findWindow("Watchlist", "restorer-test-2"));
    }

    @Test
    void configurationWithoutContentOpensAPlainPage() throws Exception {
        ClientContext client = ClientContext.getInstance();
        WindowRestorer restorer = new WindowRestorer(new TabManager(client), new ArrayList(), new ArrayList(), new ArrayList());
        DockSlot slot = new DockSlot(96);
        WindowConfiguration config = new WindowConfiguration("Page", "restorer-test-3");
        SwingUtilities.invokeAndWait(() -> restorer.restoreWindow(config, slot));
        try {
            // The check is on the exact class, so a subclass of DetachedPage would fail it.
            assertEquals(DetachedPage.class, slot.getComponent().getClass());
            assertTrue(slot.getComponent().isVisible());
        } finally {
            SwingUtilities.invokeAndWait(() -> slot.getComponent().dispose());
        }
    }
}
