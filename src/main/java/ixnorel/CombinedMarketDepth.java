package ixnorel;

import jclient.Instrument2;
import jclient.MarketDepth;

/**
 * The combined market depth of an instrument that an API connection asked for first: the book of
 * the instrument's depth feed, kept as the instrument's combined depth until its last listener leaves.
 */
class CombinedMarketDepth extends MarketDepth {
    CombinedMarketDepth(ApiDepthSubscription creator, Instrument2 instrument) {
        super(instrument);
    }
}
