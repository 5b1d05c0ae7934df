/*
 * Checks the destination column on an order. It shows the contract's exchange until a route is
 * set, and the editor combo selects the current value. After a route is set, the combo offers two
 * items. It then logs on to a server, looks up a contract by symbol and type, waits for the
 * callback, and checks that the combo for the returned contract has five items. The logon is
 * closed in a finally block, so a failed assertion still releases it.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jclient.Cell;
import jclient.Contract;
import jclient.Instrument2;
import jclient.ServerLogon;

import jtable.basic.MiscCellEditor;

import veldaren.table.PlainTreeCombo;

class OrderDestColumnTest {

    /** An order shows its exchange until a route is picked in the column's combo, which lists the order's routes. */
    @Test
    void routesTheOrderToThePickedDestination(@TempDir Path settings) throws Exception {
        System.setProperty("settings.dir", settings.toString());
        OrderDestColumn column = (OrderDestColumn) TickerColumns.getCatalog().getColumn(OrderDestColumn.ID);
        Cell cell = new Cell(new Contract(7781, "ODCA", "SMART", "USD", "STK", null));
        assertEquals("SMART", column.getValue(cell));

        PlainTreeCombo combo = (PlainTreeCombo) ((MiscCellEditor) column.getCellEditor(null, cell)).getComponent();
        // prepareEditor loads the cell's state into the combo, so it is called again after each
        // change before the selection is read.
        column.prepareEditor(null, cell, combo, false);
        assertEquals("SMART", combo.getSelectedText());

        column.setValue(null, cell, "ISLAND");
        assertEquals("ISLAND", column.getValue(cell));
        column.prepareEditor(null, cell, combo, false);
        assertEquals(2, combo.getItemCount());
        assertEquals("ISLAND", combo.getSelectedText());

        // a contract defined at the stand-in brings its routes, which the combo offers
        ServerLogon logon = new ServerLogon("dst");
        try {
            // The one-element array lets the anonymous callback hand back the contract, since the
            // locals it captures must be effectively final.
            Instrument2[] ibm = new Instrument2[1];
            CountDownLatch defined = new CountDownLatch(1);
            logon.connect().contractLookup().lookup(new Instrument2(0, "IBM", "", "", "STK", ""), new trader.common.data.ContractCallback() {
                public void onContract(Instrument2 contract) {
                    ibm[0] = contract;
                    defined.countDown();
                }

                public void onError(String reason) {
                    // An error also counts the latch down, so the wait ends early; ibm[0] then
                    // stays null and the later getContract call throws.
                    defined.countDown();
                }
            });
            // Waits up to ten seconds; await returns false on timeout, which fails the test here
            // instead of letting it hang.
            assertTrue(defined.await(10, TimeUnit.SECONDS));
            column.prepareEditor(null, new Cell(ibm[0].getContract()), combo, false);
            assertEquals(5, combo.getItemCount(), "SMART and the definition's exchanges");
        } finally {
            logon.close();
        }
    }
}
