package feature.configure;

import jclient.ApplicationMode;

/**
 * A page a feature adds to the configuration: its title in the settings, the name shown for it,
 * and the mode the application must run in for the page to be offered.
 */
public interface ConfigurePage {
    String getTitle();

    String getDisplayName();

    /**
     * The page is offered only when the application runs in this mode.
     */
    ApplicationMode requiredMode();
}
