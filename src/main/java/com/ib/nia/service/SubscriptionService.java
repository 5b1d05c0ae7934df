package com.ib.nia.service;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The model service's subscriptions to contract reference data: a contract stays subscribed while
 * one subscription names it.
 */
public class SubscriptionService {
	private static final SubscriptionService INSTANCE = new SubscriptionService();

	private final List<ContractSubscription> subscriptions = new CopyOnWriteArrayList<ContractSubscription>();
	/**
	 * Holds, per contract, the number of held subscriptions naming it; a contract with no entry is
	 * not subscribed.
	 */
	private final Map<ContractID, Integer> counts = new ConcurrentHashMap<ContractID, Integer>();

	public static SubscriptionService getInstance() {
		return INSTANCE;
	}

	/**
	 * A subscription added twice is held twice and counts its contracts twice, and each
	 * unsubscribe undoes one.
	 */
	public synchronized void subscribe(ContractSubscription subscription) {
		subscriptions.add(subscription);
		for (Object id : subscription.getContracts()) {
			// A contract listed twice in one subscription counts twice.
			counts.merge((ContractID) id, 1, Integer::sum);
		}
	}

	/** a subscription not held is ignored */
	public synchronized void unsubscribe(ContractSubscription subscription) {
		if (!subscriptions.remove(subscription)) {
			return;
		}
		// getContracts must give the same ids as when subscribed, or the counts drift.
		for (Object id : subscription.getContracts()) {
			// Returning null removes the entry, so a count never sits at zero.
			counts.computeIfPresent((ContractID) id, (k, n) -> n > 1 ? n - 1 : null);
		}
	}

	/** a subscription names the contract */
	public boolean isSubscribed(ContractID id) {
		// This is not synchronized, so it may see a subscribe that is still in progress only
		// partly applied.
		return counts.containsKey(id);
	}
}
