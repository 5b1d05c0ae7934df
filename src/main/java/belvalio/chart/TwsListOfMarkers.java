/*
 * Keeps axis markers for XML list handling and offers views over them: filter returns a new list
 * of the markers a MarkerFilter accepts, and filterByRect uses a rectangle filter built with this
 * list. Direction iterators walk the markers forward or backward, and removeInDirection deletes
 * through such an iterator. Removal by list matches equal markers, and copy makes a list of marker
 * copies. The three filter constants are shared instances.
 */
package belvalio.chart;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

public class TwsListOfMarkers extends ArrayList<TwsAxisMarker> implements ListOfXmlables,
		DontObfuscate, Serializable {
	private static final long serialVersionUID = -8819685047793818642L;

	/**
	 * Static filter instances, shared by every list and caller.
	 */
	public static final MarkerFilter ACCEPT_ALL = new AllMarkersFilter();
	public static final MarkerFilter ACCEPT_NONE = new NoMarkersFilter();
	public static final MarkerFilter ACCEPT_VISIBLE = new VisibleMarkersFilter();

	public Class getItemClass() {
		return TwsAxisMarker.class;
	}

	public String getItemTagName() {
		return null;
	}

	/**
	 * The rectangle filter is given this list as well as the rectangle.
	 */
	public TwsListOfMarkers filterByRect(java.awt.geom.Rectangle2D rect) {
		return filter(new MarkerInRectangleFilter(this, rect));
	}

	/**
	 * The result holds the same marker objects in original order and is empty when none match;
	 * this list is not changed.
	 */
	public TwsListOfMarkers filter(MarkerFilter f) {
		TwsListOfMarkers markers = new TwsListOfMarkers();
		for (Iterator i = iterator(); i.hasNext();) {
			TwsAxisMarker m = (TwsAxisMarker) i.next();
			if (f.matches(m)) {
				markers.add(m);
			}
		}

		return markers;
	}

	/**
	 * Each call to remove(Object) drops only the first equal marker, so a marker present twice
	 * here loses one occurrence per match.
	 */
	public void removeMarkers(TwsListOfMarkers markers) {
		for (Iterator i = markers.iterator(); i.hasNext();) {
			TwsAxisMarker m = (TwsAxisMarker) i.next();
			remove(m);
		}
	}

	/**
	 * What gets removed depends entirely on MarkerDirectionIterator; the loop just calls its
	 * remove until hasNext returns false.
	 */
	public void removeInDirection(TwsMarkerDirection direction) {
		for (MarkerIterator i = iteratorFor(direction); i.hasNext();) {
			i.remove();
		}
	}

	public void removeForward() {
		removeInDirection(TwsMarkerDirection.FORWARD);
	}

	public void removeBackward() {
		removeInDirection(TwsMarkerDirection.BACKWARD);
	}

	private MarkerIterator iteratorFor(TwsMarkerDirection dir) {
		return new MarkerDirectionIterator(dir, this);
	}

	public MarkerIterator forwardIterator() {
		return iteratorFor(TwsMarkerDirection.FORWARD);
	}

	public MarkerIterator backwardIterator() {
		return iteratorFor(TwsMarkerDirection.BACKWARD);
	}

	/**
	 * Unlike filter, the result holds new marker objects made by each marker's copy().
	 */
	public TwsListOfMarkers copy() {
		TwsListOfMarkers l = new TwsListOfMarkers();
		for (Iterator i = iterator(); i.hasNext();) {
			TwsAxisMarker marker = (TwsAxisMarker) i.next();
			l.add(marker.copy());
		}

		return l;
	}

}
