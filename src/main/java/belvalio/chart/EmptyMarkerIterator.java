package belvalio.chart;

class EmptyMarkerIterator implements MarkerIterator {
	public boolean hasNext() {
		return false;
	}

	public TwsAxisMarker next() {
		// TODO: should we be returning a marker here?
		return new TwsAxisMarker();
	}

	/**
	 * Does nothing, since there is never a current item to remove.
	 */
	public void remove() {
	}
}
