package trader.option.gui;

import trader.common.buttons.ButtonPanel;
import trader.configuration.data.button.ButtonsMgr;
import trader.option.data.OptionTraderConfig;

/**
 * The trading buttons of an option trader page, as its settings configure them; they act on the
 * page's selection through the settings' hotkeys.
 */
class OptionButtonPanel extends ButtonPanel {
    final OptionTraderPage owner;

    OptionButtonPanel(OptionTraderPage owner, OptionTraderConfig config, ButtonsMgr buttons) {
        // The settings and the buttons manager go to the base panel. The page is only kept.
        super(config, buttons);
        this.owner = owner;
    }
}
