package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.time.Expiry;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An expiry of a future chain: the future contracts that expire then. Options on the future hang
 * below it.
 */
public class FutureLeaf extends ExpiryNode {
	private final ArrayList contracts = new ArrayList();

	public FutureLeaf(OrganizerContext context, Expiry expiry) {
		super(context, expiry);
	}

	public void addContract(FutureContract contract) {
		if (!contracts.contains(contract)) {
			contracts.add(contract);
		}
	}

	public void removeContract(FutureContract contract) {
		contracts.remove(contract);
	}

	public Collection getContracts() {
		return contracts;
	}

	/** A copy of the contracts. */
	public Collection getFutureContracts() {
		return new ArrayList(contracts);
	}
}
