/*
 * Restores an option trader window from a saved window configuration. It builds a frame for the
 * manager's client and the given host, attaches it with the configuration, then checks whether the
 * frame loaded.
 */
package trader.tab;

import java.util.List;

import belvalio.WindowConfiguration;

import jutils.Log;

import trader.common.FrameHost;
import trader.common.factory.ConfigurationRestorer;
import trader.option.OptionTraderFrame;

class OptionWindowRestorer implements ConfigurationRestorer {

    final List optionNames;
    final TabManager manager;

    OptionWindowRestorer(TabManager manager, List names) {
        this.manager = manager;
        this.optionNames = names;
    }

    
    public void restoreWindow(WindowConfiguration config, FrameHost host) {
        Log.log("  restoring OptionTraderFrame");
        OptionTraderFrame frame = new OptionTraderFrame(manager.getClient(), host);
        manager.attach(frame, config);
        boolean success = frame.isLoaded();
        // When the frame failed to load, the configuration's secondary name is appended to
        // optionNames, a list shared with whoever built this restorer.
        if (!success) {
            optionNames.add(config.getNameSecondary());
        }
    }

}
