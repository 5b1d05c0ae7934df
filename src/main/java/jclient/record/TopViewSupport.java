package jclient.record;

import jclient.Instrument2;
import jclient.TopView;

/**
 * Whether an instrument's top quote can be shown: live (regular) data while its subscription runs,
 * or frozen data kept from it.
 */
public class TopViewSupport {
    public static boolean isAvailable(Instrument2 instrument, TopView view) {
        // An undefined instrument has no top view of any kind.
        if (Instrument2.isUndefined(instrument)) {
            return false;
        }
        // Frozen also needs a kept quote; every other view asks only whether the data is active.
        return view == TopView.FROZEN ? instrument.getMarketData().isFrozen() && instrument.getMarketData().hasQuote()
                : instrument.getMarketData().isActive();
    }
}
