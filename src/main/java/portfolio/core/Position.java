package portfolio.core;

import jalrotor.defaults.AccountSpec;

import jclient.Instrument2;

/**
 * A position of the position book: the account it is held in, its contract and its size.
 */
public interface Position {

    AccountSpec accountSpec();

    Instrument2 contract();

    /**
     * A double, so a size need not be whole.
     */
    double quantity();
}
