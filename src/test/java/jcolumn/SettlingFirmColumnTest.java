/*
 * Checks the settling firm column on two orders. One with no clearing shows the default firm, and
 * one with a clearing shows that clearing's firm. The editor is a SettlingFirmSelector that, after
 * prepareEditor, selects the plain order's firm and offers two items. Setting the cleared order's
 * firm replaces the clearing's name, while its code stays.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.clearing.SettlingFirmSelector;

import jclient.Cell;
import jclient.Contract;

import jtable.basic.MiscCellEditor;

import norrivio.attribs.Clearing;

class SettlingFirmColumnTest {

    /** An order settles through its clearing's firm; the selector offers the firms of the column's orders, and the picked one keeps the clearing account. */
    @Test
    void settlesTheOrderThroughThePickedFirm(@TempDir Path settings) {
        System.setProperty("settings.dir", settings.toString());
        SettlingFirmColumn column = (SettlingFirmColumn) TickerColumns.getCatalog().getColumn(SettlingFirmColumn.ID);
        Cell plain = new Cell(new Contract(7821, "STLA", "SMART", "USD", "STK", null));
        Cell cleared = new Cell(new Contract(7822, "STLB", "SMART", "USD", "STK", null));
        // Clearing.create takes the code first and the firm name second, as the getName and
        // getCode checks below show.
        cleared.setClearing(Clearing.create("CA77", "STLFIRM"));
        assertEquals("IB", column.getValue(plain));
        assertEquals("STLFIRM", column.getValue(cleared));

        SettlingFirmSelector selector = (SettlingFirmSelector) ((MiscCellEditor) column.getCellEditor(null, plain)).getComponent();
        column.prepareEditor(null, plain, selector, false);
        assertEquals("IB", selector.getSelectedItem());
        // Two items: the default firm and the one from the cleared order.
        assertEquals(2, selector.getItemCount());

        column.setValue(null, cleared, "IB");
        assertEquals("IB", cleared.getClearing().getName());
        assertEquals("CA77", cleared.getClearing().getCode());
    }
}
