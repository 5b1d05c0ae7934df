package com.ib.nia.service;

import java.util.Collection;

/**
 * A subscription to the reference data (rates, dividends) the model service keeps of contracts.
 */
public interface ContractSubscription {
	/** the ids (ContractID) of the contracts subscribed */
	Collection getContracts();
}
