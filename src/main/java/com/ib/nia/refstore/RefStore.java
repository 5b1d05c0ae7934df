package com.ib.nia.refstore;

/**
 * The model's reference data store: contracts, prices, dividends, interest curves and rate tables
 * by contract and currency. The organizer tree reaches it through its context; the members that read
 * the data come with the model classes that call them.
 */
public class RefStore {
}
