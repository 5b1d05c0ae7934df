package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jclient.Cell;
import jclient.Contract;

import jfix.FixOrderState;

class CancelOrderColumnTest {

    /** A working order's row shows the cancel button in the button colours; an order that works no more shows none. */
    @Test
    void showsTheCancelButtonOfWorkingOrders(@TempDir Path settings) {
        System.setProperty("settings.dir", settings.toString());
        CancelOrderColumn column = (CancelOrderColumn) TickerColumns.getCatalog().getColumn(3320);
        column.initColumn(null, null, 3320);
        Cell cell = new Cell(new Contract(7791, "CXLA", "SMART", "USD", "STK", null));
        JLabel label = new JLabel();

        cell.setState(FixOrderState.ACCEPTED);
        column.renderCell(null, cell, label, false, false);
        assertEquals("Cancel", label.getText());
        assertEquals("X", label.getClientProperty("abbrText"));
        assertEquals(jutils.ColorPalette.buttonBackground, label.getClientProperty("aroundBg"));

        cell.setState(FixOrderState.CANCELLED);
        column.renderCell(null, cell, label, false, false);
        assertEquals("", label.getText());
    }
}
