/*
 * Tests AttributeRefresher: only a limit-price change, not a stop-price change, makes the cell
 * report an old price, and cellChanged notifies the cell's watchers exactly once.
 */
package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;

import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.StopPriceHolder;

class AttributeRefresherTest {

    /** A changed limit price leaves the order the price it had; a whole-order change tells its watchers. */
    @Test
    void changedLimitPriceKeepsTheOldPrice() {
        Cell cell = new Cell(new Contract(7871, "ATRA", "SMART", "USD", "STK", null));
        AttributeRefresher refresher = new AttributeRefresher();
        // A stop-price change alone must not set the old-price flag.
        refresher.attributeChanged(cell, cell.getAttributes(), StopPriceHolder.INSTANCE, 11.0);
        assertFalse(cell.hasOldPrice());
        refresher.attributeChanged(cell, cell.getAttributes(), LimitPriceHolder.INSTANCE, 12.5);
        assertTrue(cell.hasOldPrice());

        int[] told = new int[1];
        // The counter records every notification the watcher receives after this point.
        cell.watch((o, arg) -> told[0]++);
        refresher.cellChanged(cell);
        assertEquals(1, told[0]);
    }
}
