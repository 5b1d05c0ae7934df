package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The contracts of the reference data store by their id, in the order they came.
 */
public class ContractCache {
	private final Map contracts = new LinkedHashMap();

	public void addContract(Contract contract) {
		// Keyed by getConid(). A second contract with the same id replaces the first but keeps the
		// first one's place in the order.
		contracts.put(contract.getConid(), contract);
	}

	public Contract getContract(ContractID id) {
		return (Contract) contracts.get(id);
	}

	public void removeContract(ContractID id) {
		contracts.remove(id);
	}

	public Collection getContracts() {
		// A live view: later changes show through it, and removing from it removes from the cache.
		return contracts.values();
	}
}
