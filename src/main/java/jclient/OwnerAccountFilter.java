/*
 * A cell filter that accepts a cell only when its instrument is the target given at construction;
 * outside batch mode a cell with no instrument is always rejected.
 */
package jclient;

public final class OwnerAccountFilter implements CellFilter {
	private final Instrument2 target;

	public OwnerAccountFilter(final Instrument2 keyable) {
		this.target = keyable;
	}

	@Override
	public boolean accept(final Cell configElement) {
		if (ClientContext.batchMode == 0)
			if (configElement.getInstrument() == null)
				return false;
			else
				;
		// Identity comparison: an equal but distinct Instrument2 is rejected.
		if (configElement.getInstrument() == target) return true;
		return false;
	}
}
