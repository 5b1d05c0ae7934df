/*
 * Order filter that accepts a record only when it has an instrument whose contract reports
 * isSupported. In the alternate mode, having an instrument is enough.
 */
package pelbetec;

import pelbetec.selection.OrderFilter;
import pelbetec.selection.OrderRecord;

class SelectionHasFeatureFilter implements OrderFilter {
    public boolean accepts(OrderRecord pRecord) {
        boolean hasFeature = pRecord.hasInstrument();
        if (!HotkeyAction.altMode) {
            if (!hasFeature)
                return false;
            hasFeature = pRecord.getInstrument().getContract().isSupported();
        }
        return hasFeature;
    }
}
