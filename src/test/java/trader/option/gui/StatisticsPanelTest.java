/*
 * Logs on, opens an option trader frame on AAPL, forces statistics on, and waits for the
 * statistics table to fill from the server. It then checks the panel's visibility against the
 * config, and expects the panel's button to clear the flag and hide the panel. The finally block
 * restores the original flag, disposes the frame if it was built and closes the logon, guarding
 * each step because a failure can come before the config or frame is set.
 */
package trader.option.gui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.ServerLogon;
import trader.option.OptionTraderFrame;
import trader.option.data.OptionTraderConfig;

/**
 * The option trader page shows its underlying's statistics, live from the stand-in, while the
 * settings show statistics; the panel's hide button turns them off.
 */
class StatisticsPanelTest {
    @Test
    void theUnderlyingsStatisticsShowUntilHidden() throws Exception {
        ServerLogon logon = new ServerLogon("osp");
        OptionTraderFrame[] frame = new OptionTraderFrame[1];
        // Declared outside try with defaults, so the finally block can tell whether the config was
        // ever read.
        OptionTraderConfig config = null;
        boolean shown = true;
        try {
            logon.connect();
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = new OptionTraderFrame(ClientContext.getInstance(), null);
                frame[0].setUnderlying("AAPL");
            });
            config = OptionTraderPage.getConfigOf(frame[0].getPage());
            shown = config.isShowStats();
            config.setShowStats(true);
            StatisticsPanel panel = OptionTraderPageTest.find(frame[0].getContentPane(), StatisticsPanel.class);
            javax.swing.JTable table = OptionTraderPageTest.find(panel, javax.swing.JTable.class);
            // Waits up to about ten seconds for cell (1, 1) to get a value; the assertion that
            // follows reports a timeout.
            for (int i = 0; i < 100 && table.getValueAt(1, 1) == null; i++) {
                Thread.sleep(100);
            }
            assertNotNull(table.getValueAt(1, 1), "the underlying's bid comes from the stand-in");
            // Applies the config's show flag to the panel, so its visibility reflects the
            // setShowStats(true) above.
            SwingUtilities.invokeAndWait(() -> panel.updateConfig());
            assertTrue(panel.isVisible());
            // Clicks the first JButton found in the panel, searching depth first.
            SwingUtilities.invokeAndWait(() -> OptionTraderPageTest.find(panel, JButton.class).doClick());
            assertFalse(config.isShowStats());
            assertFalse(panel.isVisible(), "hidden once the settings show no statistics");
        } finally {
            if (config != null) {
                config.setShowStats(shown);
            }
            if (frame[0] != null) {
                SwingUtilities.invokeAndWait(() -> frame[0].dispose());
            }
            logon.close();
        }
    }
}
