package solleza.update;

import jclient.Instrument2;

import solleza.settings.WhatToShowOption;

/**
 * Makes the five-second bar router of a contract's live data for the ticker id the server gave.
 */
public interface UpdateSourceFactory {
    /** the router of the ticker id's bars of the kind shown; prices come in steps of priceStep */
    FiveSecBarRouter createUpdateSource(Instrument2 contract, WhatToShowOption whatToShow, int tickerId, double priceStep, boolean delayed);
}
