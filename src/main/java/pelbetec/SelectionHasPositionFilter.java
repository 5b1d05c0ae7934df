/*
 * Order filter that accepts a record whose instrument is of the STANDARD kind, or else one whose
 * contract is supported. Records without an instrument are rejected outside the alternate mode.
 */
package pelbetec;

import jfix.Contract2;

import pelbetec.selection.OrderFilter;
import pelbetec.selection.OrderRecord;

class SelectionHasPositionFilter implements OrderFilter {
    public boolean accepts(OrderRecord orderRecord) {
        boolean altMode = HotkeyAction.altMode;
        if (!altMode) {
            if (!orderRecord.hasInstrument()) return false;
        }
        Contract2 contract = orderRecord.getInstrument().getKind();
        if (!altMode) {
            if (contract == Contract2.STANDARD) return true;
        }
        return orderRecord.getInstrument().getContract().isSupported();
    }
}
