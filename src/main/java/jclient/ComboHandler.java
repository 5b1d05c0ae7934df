package jclient;

import java.util.ArrayList;
import java.util.List;

import talrenex.ComboSpec;

/**
 * Makes the instruments of a combo's legs from its spec; the combo is complete once every leg of
 * the spec has its instrument.
 */
public class ComboHandler {
	private final ComboSpec spec;
	private final List<Instrument2> legs = new ArrayList<Instrument2>();
	private boolean complete;

	public ComboHandler(ComboSpec spec) {
		this.spec = spec;
	}

	public ComboSpec getSpec() {
		return spec;
	}

	public ClientContext getContext() {
		return ClientContext.getInstance();
	}

	/** the legs' instruments in the order they were added */
	public synchronized List<Instrument2> getLegs() {
		// A copy, so callers can go through it while legs are being added.
		return new ArrayList<Instrument2>(legs);
	}

	public synchronized boolean isComplete() {
		return complete;
	}

	/** Adds the leg's instrument; the callback hears it was added. */
	protected void addLeg(Instrument2 leg, LegAddedCallback callback) {
		int count;
		synchronized (this) {
			legs.add(leg);
			// The count is read under the lock so it is this leg's own position.
			count = legs.size();
		}
		// The callback runs outside the lock, so it may call back into this handler.
		callback.legAdded(count);
	}

	/**
	 * Adding legs never sets this; the caller decides when the combo is complete.
	 */
	synchronized void setComplete() {
		complete = true;
	}
}
