package solleza.settings;

import belvalio.chart.GraphKey;

/** The role of a graph in its chart: the primary graph or one drawn over it */
public enum GraphRole implements GraphSpec {
	PRIMARY, OVERLAY;

	public GraphRole getRole() {
		// Each constant is its own role, so a role serves as its own spec.
		return this;
	}

	public GraphKey keyOf(String name) {
		return new GraphKey(name, this);
	}
}
