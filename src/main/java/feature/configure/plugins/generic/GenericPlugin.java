package feature.configure.plugins.generic;

/**
 * The plugin type of configurations edited on a generic page of the configure dialog.
 */
public class GenericPlugin {
	public static final String TYPE = "generic";
}
