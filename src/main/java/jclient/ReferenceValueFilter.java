/*
 * A cell filter that, outside batch mode, accepts a root cell only when its data timestamp equals
 * the reference cell's reference time.
 */
package jclient;

class ReferenceValueFilter implements CellFilter {
	final Cell reference;

	ReferenceValueFilter(Cell reference) {
		this.reference = reference;
	}

	@Override
	public boolean accept(Cell configElement) {
		final boolean isBatch = ClientContext.batchMode != 0;
		Cell timedCell = configElement.getParentCell();

		if (!isBatch) {
			// Any cell with a parent is rejected, so child cells never pass.
			if (timedCell != null)
				return false;
			timedCell = configElement;
		}

		final long currentTime = timedCell.getData().getTimestamp();
		final long referenceTime = reference.getReferenceTime();

		if (isBatch)
			return currentTime != referenceTime;
		return currentTime == referenceTime;
	}
}
