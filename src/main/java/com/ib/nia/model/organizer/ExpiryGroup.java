package com.ib.nia.model.organizer;

import com.ib.jolt.ref.time.Expiry;

/**
 * An expiry of an option chain; its children are the strikes.
 */
public class ExpiryGroup extends ExpiryNode {
	/**
	 * The chain the expiry belongs to; an OptionLeaf reaches its currency and recalculation
	 * through it.
	 */
	private final OptionChain chain;

	public ExpiryGroup(OrganizerContext context, Expiry expiry, OptionChain chain) {
		super(context, expiry);
		this.chain = chain;
	}

	public OptionChain getChain() {
		return chain;
	}
}
