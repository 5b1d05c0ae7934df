/*
 * Template entry filter that keeps only the entries marked as selected.
 */
package belvalio.chart;

class SelectedEntryFilter implements GraphTemplateEntryFilter {
	public boolean matches( GraphTemplateEntry entry ) {
		return entry.isSelected();
	}
}
