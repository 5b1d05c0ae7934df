package trader.configuration.data;

import java.util.List;

/**
 * A window's settings as the list of entries the configuration dialog shows.
 */
public interface IConfiguration {
    /**
     * Each entry loads, saves and refreshes one setting of the window.
     */
    List<ConfigurableElement> getConfigurableElements();
}
