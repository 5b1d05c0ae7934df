package trader.option.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Leaves the page's underlying field out of its edit mode when its window is no longer active.
 */
class PageActivationListener extends WindowAdapter {
    final OptionTraderPage owner;

    PageActivationListener(OptionTraderPage owner) {
        this.owner = owner;
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
        // Ends any edit in progress, so no edit stays open while another window has the focus.
        owner.exitEditMode();
    }
}
