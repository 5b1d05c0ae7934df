package feature.configure.plugins.generic;

/**
 * The names of the configuration window's pages that the program opens by itself.
 */
public final class PluginNodes {
	/** the page of the feature selector */
	public static final String SELECTOR_NODE = "Feature_Selector"; //$NON-NLS-1$

	/**
	 * Holds constants only; no instance is ever made.
	 */
	private PluginNodes() {
	}
}
