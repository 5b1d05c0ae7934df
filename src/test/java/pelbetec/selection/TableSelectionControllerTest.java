/*
 * Selects rows of a three-row table and checks what the controller reports. The table maps each
 * selected row to a record, with an instrument on row 1 only. The listener's latest call holds
 * just the record with an instrument, while getSelections2 returns both selected rows.
 */
package pelbetec.selection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;

class TableSelectionControllerTest {
    private static final Instrument2 IBM = new Instrument2(8314, "IBM", "SMART", "USD", "STK", "");

    /** row 1 holds IBM; the other rows are blank */
    static class Table extends JTable implements SelectableTable {
        Table() {
            super(3, 1);
        }

        @Override
        public OrderRecord[] getSelections(SelectionProvider provider) {
            int[] rows = getSelectedRows();
            OrderRecord[] records = new OrderRecord[rows.length];
            for (int i = 0; i < rows.length; i++) {
                records[i] = new OrderRecord(rows[i] == 1 ? IBM : null, null, provider);
            }
            return records;
        }
    }

    @Test
    void selectingRowsTellsListenersTheRecordsCommandsMayActOn() throws Exception {
        Table table = new Table();
        TableSelectionController controller = new TableSelectionController(null, Context.TRADING_PAGE, table);
        List<OrderRecord[]> heard = new ArrayList<>();
        controller.addListener(heard::add);

        SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 1));
        // An empty task returns only after every event queued before it has run, so listener calls
        // posted by the selection have landed before the checks.
        SwingUtilities.invokeAndWait(() -> { });

        OrderRecord[] last = heard.get(heard.size() - 1);
        // Rows 0 and 1 are selected, yet the latest call lists only one record: the blank row's
        // record is left out.
        assertEquals(1, last.length);
        assertSame(IBM, last[0].getInstrument());
        assertEquals(2, controller.getSelections2().length);
        assertSame(Context.TRADING_PAGE, controller.getSelection().getScope());
    }
}
