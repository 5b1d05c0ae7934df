package com.ib.nia.model.organizer;

import com.ib.jolt.ref.time.Expiry;

/**
 * An expiry of an option chain; its children are the strikes.
 */
public class OpenAccountAction extends ExpiryNode {
	private final OptionChain chain;

	public OpenAccountAction(OrganizerContext context, Expiry expiry, OptionChain chain) {
		super(context, expiry);
		this.chain = chain;
	}

	public OptionChain getChain() {
		return chain;
	}
}
