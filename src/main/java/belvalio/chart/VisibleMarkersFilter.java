/*
 * A marker filter that passes only the axis markers that report themselves visible.
 */
package belvalio.chart;

class VisibleMarkersFilter implements MarkerFilter {
	public boolean matches( TwsAxisMarker marker ) {
		return marker.isVisible();
	}
}
