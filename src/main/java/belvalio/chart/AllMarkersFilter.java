/*
 * Marker filter that accepts every axis marker, whatever its fields.
 */
package belvalio.chart;

class AllMarkersFilter implements MarkerFilter {
	public boolean matches( TwsAxisMarker marker ) {
		return true;
	}
}
