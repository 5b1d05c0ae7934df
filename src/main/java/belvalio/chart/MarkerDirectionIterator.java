/*
 * Walks a marker list from its last element to its first, yielding markers whose direction equals
 * the given one, or every marker when the direction is null. hasNext does the advancing and stores
 * the found marker; next only returns that stored marker. Each hasNext call therefore moves past
 * the previous result, so it should be followed by one next before calling it again.
 */
package belvalio.chart;

import java.util.List;
import java.util.NoSuchElementException;

class MarkerDirectionIterator implements MarkerIterator {
	private final TwsMarkerDirection direction;

	private final List markers;

	private int index;

	private TwsAxisMarker next = null;

	public MarkerDirectionIterator( TwsMarkerDirection direction, List markers ) {
		this.direction = direction;
		this.index = markers.size();
		this.markers = markers;
	}

    @Override
	public boolean hasNext() {
		--index;
		next = null;
        // the stored index only moves to a marker that was found
        for (int i = index; i >= 0; --i) {
            final TwsAxisMarker marker = (TwsAxisMarker) markers.get(i);
            if (direction == null || marker.getDirection() == direction) {
                next = marker;
                index = i;
                break;
            }
        }
		return next != null;
	}

    @Override
	public TwsAxisMarker next() {
		if( next == null ) throw new NoSuchElementException("There are no more markers in the given direction");
		return next;
	}

    @Override
	public void remove() {
		if( next == null ) throw new NoSuchElementException("There are no more markers in the given direction");
		// Walking backwards means removal here shifts only indexes already passed.
		markers.remove(index);
		next = null;
	}
}
