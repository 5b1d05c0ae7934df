package feature.configure.plugins.generic;

/**
 * Keys of the settings pages of the generic windows, under which their nodes are registered, and the plugin
 * type of configurations edited on a generic page of the configure dialog.
 */
public class GenericPlugin {
    /**
     * The key under which the quote details window's settings node is registered.
     */
    public static final String QUOTE_DETAILS = "Quote_Details";
	public static final String TYPE = "generic";
}
