package feature.configure.plugins.generic;

/**
 * Keys of the settings pages of the generic windows, under which their nodes are registered.
 */
public class GenericPlugin {
    public static final String QUOTE_DETAILS = "Quote_Details";
}
