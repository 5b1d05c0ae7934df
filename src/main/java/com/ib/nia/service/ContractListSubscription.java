package com.ib.nia.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A subscription to the reference data of a list of contracts.
 */
public class ContractListSubscription implements ContractSubscription {
	private final List contracts;

	public ContractListSubscription(List contracts) {
		// The list is copied and then wrapped, so later changes to the caller's list don't reach
		// the subscription and callers can't modify it.
		this.contracts = Collections.unmodifiableList(new ArrayList(contracts));
	}

	public Collection getContracts() {
		return contracts;
	}

	public String toString() {
		return "ContractListSubscription" + contracts;
	}
}
