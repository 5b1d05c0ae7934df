package trader.option.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Gives the page's activity panel the height its orders table asks for when another tab of the
 * activity is chosen.
 */
class ActivityChangeListener implements ChangeListener {
    final OptionTraderPage owner;

    ActivityChangeListener(OptionTraderPage owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        // Any tab change refits the panel. The event itself is not read.
        owner.fitOrderPanel();
    }
}
