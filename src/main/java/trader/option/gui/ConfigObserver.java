package trader.option.gui;

import java.util.Observable;
import java.util.Observer;

import jutils.Log;

/**
 * Applies a change of the option trader settings to the page, on the event thread.
 */
class ConfigObserver implements Observer {
    final OptionTraderPage owner;

    ConfigObserver(OptionTraderPage owner) {
        this.owner = owner;
    }

    public void update(Observable o, Object arg) {
        // The page changes only on the event thread. The Observable and its argument are ignored.
        Log.invokeLater(() -> OptionTraderPage.configChangedOf(owner));
    }
}
