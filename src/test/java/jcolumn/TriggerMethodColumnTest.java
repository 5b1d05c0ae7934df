/*
 * Checks the trigger method column against an order cell. The value set before the editor is
 * prepared decides the combo's first and selected entry. A later setValue goes into the cell and
 * is read back through getValue.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;

import jfix.FixTriggerMethod;

class TriggerMethodColumnTest {

    /** The trigger method column offers every method, the order's own first, and stores the one picked in the order. */
    @Test
    void picksTheOrdersTriggerMethod() {
        TriggerMethodColumn column = (TriggerMethodColumn) TickerColumns.getCatalog().getColumn(6238);
        Cell cell = new Cell(new Contract(7761, "TRGA", "SMART", "USD", "STK", null));

        // Set before prepareEditor, so the combo is built around LAST as the order's own method.
        column.setValue(null, cell, FixTriggerMethod.LAST);
        column.prepareEditor(null, cell, null, false);
        JComboBox combo = column.getComboBox();
        assertEquals(FixTriggerMethod.values().length, combo.getItemCount());
        assertEquals(FixTriggerMethod.LAST, combo.getItemAt(0));
        assertEquals(FixTriggerMethod.LAST, combo.getSelectedItem());

        column.setValue(null, cell, FixTriggerMethod.MIDPOINT);
        assertEquals(FixTriggerMethod.MIDPOINT, cell.getTriggerMethod());
        assertEquals("Mid-point", column.getValue(cell).toString());
    }
}
