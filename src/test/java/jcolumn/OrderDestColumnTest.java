package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jclient.Cell;
import jclient.Contract;

import jtable.basic.MiscCellEditor;

import veldaren.table.PlainTreeCombo;

class OrderDestColumnTest {

    /** An order shows its exchange until a route is picked in the column's combo, which lists the order's routes. */
    @Test
    void routesTheOrderToThePickedDestination(@TempDir Path settings) {
        System.setProperty("settings.dir", settings.toString());
        OrderDestColumn column = (OrderDestColumn) TickerColumns.getCatalog().getColumn(OrderDestColumn.ID);
        Cell cell = new Cell(new Contract(7781, "ODCA", "SMART", "USD", "STK", null));
        assertEquals("SMART", column.getValue(cell));

        PlainTreeCombo combo = (PlainTreeCombo) ((MiscCellEditor) column.getCellEditor(null, cell)).getComponent();
        column.prepareEditor(null, cell, combo, false);
        assertEquals("SMART", combo.getSelectedText());

        column.setValue(null, cell, "ISLAND");
        assertEquals("ISLAND", column.getValue(cell));
        column.prepareEditor(null, cell, combo, false);
        assertEquals(2, combo.getItemCount());
        assertEquals("ISLAND", combo.getSelectedText());
    }
}
