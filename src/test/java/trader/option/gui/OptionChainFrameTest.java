/*
 * Connects to the stub server and opens the SPX chain window on the event thread, then polls until
 * rows arrive. It checks the row count, that every row has a call and a put, and that strikes rise
 * within each expiry. Finally it requires the close action to dispose the window.
 */
package trader.option.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ServerLogon;

/** The option chain window asks the stand-in for a symbol's chain and shows each expiry and strike with its call and put. */
class OptionChainFrameTest {
    @Test
    void theChainShowsEachStrikeWithItsCallAndPut() throws Exception {
        ServerLogon logon = new ServerLogon("oca");
        try {
            logon.connect();
            OptionChainFrame[] frame = new OptionChainFrame[1];
            SwingUtilities.invokeAndWait(() -> frame[0] = OptionChainFrame.open("SPX"));
            OptionChainFrame.ChainModel model = frame[0].getModel();
            // Polls up to 100 times, 100 ms apart, so the chain has about 10 s to arrive.
            for (int i = 0; i < 100 && model.getRowCount() == 0; i++) {
                Thread.sleep(100);
            }
            // three expiries of eleven strikes
            assertEquals(33, model.getRowCount());
            for (int row = 0; row < model.getRowCount(); row++) {
                assertNotNull(model.getValueAt(row, 2), "a call");
                assertNotNull(model.getValueAt(row, 3), "a put");
                // Only neighbouring rows with the same value in column 0 (the expiry) are
                // compared, so the strike in column 1 may drop where a new expiry starts.
                if (row > 0 && model.getValueAt(row, 0).equals(model.getValueAt(row - 1, 0))) {
                    assertTrue((Double) model.getValueAt(row - 1, 1) < (Double) model.getValueAt(row, 1), "strikes rise");
                }
            }
            // Calls the close listener directly with a null event, as the test has no button to
            // click.
            SwingUtilities.invokeAndWait(() -> new AuxActionListener(frame[0]).actionPerformed(null));
            assertTrue(!frame[0].isDisplayable(), "Close disposes the window");
        } finally {
            logon.close();
        }
    }
}
