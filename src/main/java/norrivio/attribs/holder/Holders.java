package norrivio.attribs.holder;

import jclient.Cell;

import jutils.Log;

import norrivio.Attribute;

/**
 * Keeps what the order's holders need to know of a change: a changed limit price leaves the price
 * the order had, which a modified order reports.
 */
public class Holders {

    private Holders() {
    }

    public static void update(Cell cell, Attribute attribute, double oldValue) {
        // Only limit price changes are kept, and an invalid old price leaves the order's old price
        // as it was.
        if (attribute == LimitPriceHolder.INSTANCE && Log.isValid(oldValue)) {
            cell.setOldPrice(oldValue);
        }
    }
}
