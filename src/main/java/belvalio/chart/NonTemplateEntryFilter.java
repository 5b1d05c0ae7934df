/*
 * Template entry filter that keeps only entries belonging to no template.
 */
package belvalio.chart;

class NonTemplateEntryFilter implements GraphTemplateEntryFilter {
	public boolean matches( GraphTemplateEntry entry ) {
		return entry.isNonTemplate();
	}
}
