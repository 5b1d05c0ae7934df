package jcolumn.scale;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;

import norrivio.attribs.scale.ScaleInitialComponentSize;

class ScaleInitComponentSizeColumnTest {

    /** A typed size is read with its suffix into the order's quantity; a bad one leaves the order as it was. */
    @Test
    void editStoresTheTypedSizeAsQuantity() {
        Cell order = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
        ScaleInitComponentSizeColumn column = new ScaleInitComponentSizeColumn();

        try {
            // Bad text may throw ScanException. Thrown or not, nothing may be stored.
            column.applyValue(null, order, "abc");
        } catch (trader.common.ScanException expected) {
            // the bad text is refused before anything is stored
        }
        assertNull(order.getAttributes().getValue(ScaleInitialComponentSize.class));

        // The K suffix scales by 1000: "2.5K" becomes 2500, stored as an Integer.
        column.setValueIfValid(null, order, "2.5K");
        assertEquals(Integer.valueOf(2500), order.getAttributes().getValue(ScaleInitialComponentSize.class));
    }
}
