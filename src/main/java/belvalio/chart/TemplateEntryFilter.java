/*
 * Accepts template entries, meaning those whose non-template flag is false.
 */
package belvalio.chart;

class TemplateEntryFilter implements GraphTemplateEntryFilter {
	public boolean matches( GraphTemplateEntry entry ) {
		return !entry.isNonTemplate();
	}
}
