/*
 * Checks the order attribute MonetaryValueShares, which turns an order's cash amount into a share
 * count from the last price. It is enabled for monetary type '2' but not '1'. Without a price,
 * updateValue sets the amount to Double.MAX_VALUE. With a price, it fills the share quantity and
 * keeps the amount. validateText rejects zero and blank text with ScanException.
 */
package norrivio.attribs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;
import jclient.record.SnapshotMarketData;

import jfix.Contract2;

import trader.common.ScanException;

class MonetaryValueSharesTest {

    /**
     * Builds a SMART-routed SPY stock cell marked as a monetary order of the given value type,
     * holding a cash amount of 1000.
     */
    private static Cell monetaryOrder(char type) {
        Cell cell = new Cell(new Contract(756733, "SPY", "SMART", "USD", "STK", null));
        cell.setContractType(Contract2.MONETARY);
        cell.setMonetaryValueType(type);
        cell.getAttributes().setMonetaryValue(1000);
        return cell;
    }

    @Test
    void valueOfAnOrderInSharesIsWorkedOutFromTheLastPrice() {
        Cell cell = monetaryOrder('2');
        assertTrue(MonetaryValueShares.INSTANCE.isEnabledFor(cell, cell.getAttributes(), null));
        // no price yet: the value is dropped
        MonetaryValueShares.INSTANCE.updateValue(cell);
        assertEquals(Double.MAX_VALUE, cell.getAttributes().getMonetaryValue());

        // The update without a price set the amount to Double.MAX_VALUE, so it is restored before
        // the priced run.
        cell.getAttributes().setMonetaryValue(1000);
        cell.getInstrument().getMarketData().update(SnapshotMarketData.LAST_PRICE, 25.0);
        MonetaryValueShares.INSTANCE.updateValue(cell);
        // 1000 / 25.0 = 40 shares.
        assertEquals(40.0, cell.getAttributes().getShareQuantity());
        assertEquals(1000.0, cell.getAttributes().getMonetaryValue());

        Cell byValue = monetaryOrder('1');
        assertFalse(MonetaryValueShares.INSTANCE.isEnabledFor(byValue, byValue.getAttributes(), null));
        MonetaryValueShares.INSTANCE.updateValue(byValue);
        // After updateValue, a type '1' order still has its share quantity at Double.MAX_VALUE.
        assertEquals(Double.MAX_VALUE, byValue.getAttributes().getShareQuantity());
    }

    @Test
    void emptyOrNonPositiveValueIsRejected() {
        Cell cell = monetaryOrder('2');
        assertThrows(ScanException.class, () -> MonetaryValueShares.INSTANCE.validateText("0", cell, cell.getAttributes()));
        assertThrows(ScanException.class, () -> MonetaryValueShares.INSTANCE.validateText(" ", cell, cell.getAttributes()));
    }
}
