package belvalio.chart;

/**
 * Filter for GraphTemplateEntry objects
 */
interface GraphTemplateEntryFilter {
	/**
	 * This returns true for each entry the filter accepts.
	 */
	boolean matches( GraphTemplateEntry entry );
}
