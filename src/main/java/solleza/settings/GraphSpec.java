package solleza.settings;

import belvalio.chart.GraphKey;

/** What a graph derived from another one is: its role, and the key it is stored under */
public interface GraphSpec {
	/**
	 * GraphRole implements this with each role as its own spec.
	 */
	GraphRole getRole();

	GraphKey keyOf(String name);
}
