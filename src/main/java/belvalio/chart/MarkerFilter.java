package belvalio.chart;

/**
 * Filter for TwsAxisMarker objects
 */
public interface MarkerFilter {
	/**
	 * Judges each marker on its own, independent of the other markers.
	 */
	boolean matches( TwsAxisMarker marker );
}
