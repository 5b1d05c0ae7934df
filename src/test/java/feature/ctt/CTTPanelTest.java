package feature.ctt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ServerLogon;

/**
 * The CTT panel's background scan of the muni exchange goes to the server stand-in through the
 * program's scanner; the muni bonds it brings are defined and fill the CTT table, one row each.
 */
class CTTPanelTest {
    private ServerLogon logon;

    @BeforeEach
    void logOn() throws Exception {
        logon = new ServerLogon("ctt");
        logon.connect();
    }

    @AfterEach
    void logOff() throws Exception {
        logon.close();
    }

    @Test
    void scannedMuniBondsFillTheTable() throws Exception {
        CTTPanel[] panel = new CTTPanel[1];
        // Swing components are built on the event dispatch thread; invokeAndWait blocks until the
        // panel exists.
        SwingUtilities.invokeAndWait(() -> panel[0] = new CTTPanel());
        CTTModel model = CTTPanel.getModel(panel[0]);
        // Polls up to 100 × 100 ms = 10 s for the scan's 5 rows and stops early once they arrive.
        // The assertion after it reports a timeout.
        for (int i = 0; i < 100 && model.getRowCount() < 5; i++) {
            Thread.sleep(100);
        }
        assertEquals(5, model.getRowCount(), "the scan's bonds are not in the table");
        List<String> symbols = new ArrayList<>();
        for (int i = 0; i < model.getRowCount(); i++) {
            symbols.add(model.getRow(i).getContract().getSymbol());
        }
        assertTrue(symbols.contains("NYC 5 08/01/35"), symbols.toString());
        assertEquals("BOND", model.getRow(0).getContract().getSecType());
        // Disposed on the event thread before logOff closes the session.
        SwingUtilities.invokeAndWait(() -> panel[0].dispose());
    }

    /** The bond selected for an order stays selected, its order with it, when a scan result makes the rows anew. */
    @Test
    void theSelectedBondOutlivesAScanResult() throws Exception {
        CTTFeature[] feature = new CTTFeature[1];
        SwingUtilities.invokeAndWait(() -> feature[0] = new CTTFeature());
        CTTModel model = CTTPanel.getModel(feature[0].getPanel());
        for (int i = 0; i < 100 && model.getRowCount() < 5; i++) {
            Thread.sleep(100);
        }
        javax.swing.JTable table = feature[0].getPanel().getTable();
        // The selection is made on the event thread, as the table requires.
        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(1, 1));
        int conid = model.getRow(1).getInstrument().getConid();
        assertEquals(conid, CTTFeature.getContract(feature[0]).getConid());
        // onEnd and fireTableDataChanged run in one event-thread task, so the rows are rebuilt in
        // a single step.
        SwingUtilities.invokeAndWait(() -> {
            model.onEnd();
            model.fireTableDataChanged();
        });
        // An empty task: invokeAndWait returns only after every event queued before it has run,
        // including any the rebuild posted.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(conid, CTTFeature.getContract(feature[0]).getConid(), "the order section keeps the bond");
        // The selected row must hold the same bond, not just sit at the same index.
        assertEquals(conid, model.getRow(table.getSelectedRow()).getInstrument().getConid());
        // the bond's market price goes on following its quotes
        javax.swing.JLabel price = CTTPanel.getPriceController(feature[0].getPanel()).getComponent();
        String shown = price.getText();
        // Waits up to 100 × 50 ms = 5 s for a new quote to change the label.
        for (int i = 0; i < 100 && price.getText().equals(shown); i++) {
            Thread.sleep(50);
        }
        assertNotEquals(shown, price.getText(), "the market price stays at the selection's quote");
        SwingUtilities.invokeAndWait(() -> feature[0].dispose());
    }
}
