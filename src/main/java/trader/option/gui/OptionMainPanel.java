package trader.option.gui;

import trader.tab.PagePanel;

/**
 * The panel an option trader page shows its parts in, one above the other.
 */
class OptionMainPanel extends PagePanel {
    OptionMainPanel(OptionTraderPage page) {
        super(page);
    }

    void dispose() {
        // Only the parts are removed. They are not disposed here.
        removeAll();
    }
}
