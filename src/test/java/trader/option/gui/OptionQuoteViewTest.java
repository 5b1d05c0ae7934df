/*
 * Builds an option trader frame, clicks the toggle-statistics item of the quote table's popup
 * menu, and checks that both the stored flag and the page's applied flag flipped. The starting
 * value is saved first, so the finally block can restore both flags and dispose the frame, leaving
 * the config as it was for later tests.
 */
package trader.option.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import trader.option.OptionTraderFrame;
import trader.option.data.OptionTraderConfig;

/**
 * The option trader's quote table offers the chain's toggles in its menu: the settings item turns
 * the statistics off or on, and the page takes the changed settings at once.
 */
class OptionQuoteViewTest {
    @Test
    void theSettingsItemTogglesTheStatistics() throws Exception {
        OptionTraderFrame[] frame = new OptionTraderFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new OptionTraderFrame(ClientContext.getInstance(), null));
        OptionTraderConfig config = OptionTraderPage.getConfigOf(frame[0].getPage());
        boolean shown = config.isShowStats();
        try {
            SwingUtilities.invokeAndWait(() -> {
                // Builds the menu afresh and clicks every item whose action is a
                // ToggleStatsAction, so with exactly one such item the flag flips once.
                JPopupMenu menu = frame[0].getPage().getQuotePanel().getPopupHost().build();
                for (int i = 0; i < menu.getComponentCount(); i++) {
                    if (menu.getComponent(i) instanceof JMenuItem
                            && ((JMenuItem) menu.getComponent(i)).getAction() instanceof ToggleStatsAction) {
                        ((JMenuItem) menu.getComponent(i)).doClick();
                    }
                }
            });
            // An empty task queued behind any events the click posted, so they have all run before
            // the asserts.
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(!shown, config.isShowStats());
            assertEquals(!shown, config.isStatsShown(), "the page took the changed settings");
        } finally {
            config.setShowStats(shown);
            config.setStatsShown(shown);
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }
}
