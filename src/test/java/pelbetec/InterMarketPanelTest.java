package pelbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import scanner.LegList;

/**
 * Typing a value into a leg's ratio cell of an inter-market spread sets the spread's ratio, and
 * every leg then shows its base value scaled by it; only the ratio column is editable.
 */
class InterMarketPanelTest {
    @Test
    void editingOneLegsRatioScalesEveryLeg() throws Exception {
        // Points settings.dir at a fresh temporary directory for this run.
        System.setProperty("settings.dir", Files.createTempDirectory("intermkt").toString());
        Instrument2 spread = new Instrument2(0, "SPREAD", "SMART", "USD", "BAG", null);
        // Two legs, with base values 10 and 5.
        spread.setLegs(new LegList("11,10;12,5"));
        InterMarketPanel panel = new InterMarketPanel(spread);
        double[] heard = new double[1];
        panel.addPropertyChangeListener("ratio", e -> heard[0] = (Double) e.getNewValue());
        JTable table = InterMarketPanel.getTable(panel);

        assertTrue(table.isCellEditable(0, 1));
        assertFalse(table.isCellEditable(0, 0));
        // Typing 30 into leg 0, whose base is 10, sets the ratio to 30 / 10 = 3.0; leg 1 then
        // shows 5 × 3 = "15.00".
        table.setValueAt("30", 0, 1);

        assertEquals(3.0, panel.getRatio(), 1e-9);
        assertEquals(3.0, heard[0], 1e-9);
        assertEquals("15.00", table.getValueAt(1, 1));
    }
}
