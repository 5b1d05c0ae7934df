package belvalio.chart;

/**
 * Provides the entries of a GraphTemplateList in order.
 */
public interface GraphTemplateIterator {
	boolean hasNext();

	/**
	 * Call this only after hasNext returns true.
	 */
	GraphTemplateEntry next();
}
