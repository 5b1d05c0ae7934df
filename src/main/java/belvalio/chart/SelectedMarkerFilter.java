/*
 * Accepts only axis markers that report themselves selected.
 */
package belvalio.chart;

class SelectedMarkerFilter implements MarkerFilter {
    public boolean matches(TwsAxisMarker marker) {
        return marker.isSelected();
    }
}
