package feature.configure;

/**
 * A configuration the configure dialog edits, registered by name with the configuration manager.
 */
public interface ConfigurationElement {
	/**
	 * The key the manager registers it under; a later element with the same name replaces it.
	 */
	String getName();
}
