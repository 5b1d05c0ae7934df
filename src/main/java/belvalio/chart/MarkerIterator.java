/*
 * Iteration over axis markers, with a shared EMPTY instance yielding none.
 */
package belvalio.chart;

public interface MarkerIterator {
	MarkerIterator EMPTY = new EmptyMarkerIterator();

	boolean hasNext();

	TwsAxisMarker next();

	void remove();
}
