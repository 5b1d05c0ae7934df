/*
 * Accepts markers that are visible and not selected.
 */
package belvalio.chart;

class VisibleUnselectedMarkerFilter implements MarkerFilter {
	public boolean matches( TwsAxisMarker marker ) {
		return marker.isVisible() && !marker.isSelected();
	}
}
