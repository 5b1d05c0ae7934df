package trader.common.factory;

import belvalio.WindowConfiguration;

/**
 * Told when a window builder has built its window's content.
 */
public interface BuildListener {
    /**
     * Takes the configuration of the built window and the place it goes.
     */
    void onBuilt(WindowConfiguration window, BuildContext context);
}
