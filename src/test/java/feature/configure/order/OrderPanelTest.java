/*
 * Checks OrderPanel's round trip of an order default: loadOrder fills the panel, and storeOrder
 * writes its fields back into another order. It checks the row count shown, which grows by one
 * when a size limit is set. A second test drives the static parseField on a bare text field to
 * check how bad input is handled. A fresh client context is supplied to each test by the
 * extension.
 */
package feature.configure.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import belvalio.OrderDefault;

import jclient.FreshContextExtension;

import jfix.Contract2;

import trader.common.ScanException;

@ExtendWith(FreshContextExtension.class)
class OrderPanelTest {

    /**
     * Builds a cash order default with 3 ticks, percent "2", value 500, currency USD and tick
     * offset "4"; only the size varies between calls.
     */
    private static OrderDefault order(String size) {
        OrderDefault od = new OrderDefault();
        od.setContract(Contract2.fromString("CASH"));
        od.setTicks(3);
        od.setPercent("2");
        od.setValue(500.0);
        od.setCurrency("USD");
        od.setTickOffset("4");
        od.setSize(size);
        return od;
    }

    @Test
    void loadedOrderIsStoredBackAndASizeLimitShowsItsRow() throws ScanException {
        OrderPanel panel = new OrderPanel();
        OrderDefault loaded = order("");
        panel.loadOrder(loaded, true);
        // percent, value, tick offset and ticks, and the total value limit; the size limit is hidden
        assertEquals(5, panel.getRowCount());
        // Straight after loading, the panel matches the order it loaded, so nothing counts as
        // changed.
        assertFalse(panel.isDirty(loaded));

        // The order's offset fields are cleared first, so the values read back below can only have
        // come from the panel.
        OrderDefault stored = order("");
        stored.setTicks(0);
        stored.setPercent("");
        stored.setValue(null);
        stored.setTickOffset("");
        panel.storeOrder(stored);
        assertEquals(3, stored.getTicks());
        assertEquals("2", stored.getPercent());
        assertEquals(500.0, stored.getValue());
        assertEquals("4", stored.getTickOffset());
        // The loaded order had no total value, so none is stored, and with an empty size the size
        // limit stays hidden.
        assertNull(stored.getTotalValue());
        assertFalse(stored.getVisibility().sizeLimit().isVisible());

        // A size of "100" makes storeOrder mark the size limit visible; reloading that order then
        // shows the sixth row.
        OrderDefault sized = order("100");
        panel.loadOrder(sized, true);
        panel.storeOrder(sized);
        assertTrue(sized.getVisibility().sizeLimit().isVisible());
        panel.loadOrder(sized, true);
        assertEquals(6, panel.getRowCount());
    }

    @Test
    void negativeOrUnreadableFieldIsRejectedAndReset() throws ScanException {
        // A negative value throws ScanException and resets the field's text to the given default
        // "7".
        JTextField field = new JTextField("-1");
        assertThrows(ScanException.class, () -> OrderPanel.parseField(field, "7", true, "Invalid_Num_Ticks"));
        assertEquals("7", field.getText());
        field.setText("");
        // An empty field does not throw; it returns the INVALID_NUMBER sentinel, compared by
        // identity.
        assertTrue(OrderPanel.parseField(field, "7", true, "Invalid_Num_Ticks") == OrderPanel.INVALID_NUMBER);
    }
}
