/*
 * Marker filter that rejects every axis marker, whatever its fields.
 */
package belvalio.chart;

class NoMarkersFilter implements MarkerFilter {
	public boolean matches( TwsAxisMarker marker ) {
		return false;
	}
}
