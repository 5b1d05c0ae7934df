package feature.configure.plugins.generic;

/**
 * The keys of the configuration nodes of plugins: the prefix followed by the plugin's id.
 */
public class PluginKeys {
    /**
     * A plugin with id 7 has the node key "Plugin/7".
     */
    public static final String PREFIX = "Plugin/";
}
