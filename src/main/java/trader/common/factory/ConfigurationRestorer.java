package trader.common.factory;

import belvalio.WindowConfiguration;

import trader.common.FrameHost;

/**
 * Opens the window a saved configuration describes, in the place given.
 */
public interface ConfigurationRestorer {
    /**
     * config describes the window; host is the place it opens in.
     */
    void restoreWindow(WindowConfiguration config, FrameHost host);
}
