package trader.option.gui;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import obtator.trader.common.tag.Tag;

import trader.action.ActionHandler;

/**
 * The chain's Trade action: the named order defaults are applied, then the configured order
 * action gets the event.
 */
class OrderEntryAction extends ActionHandler {
    private final OptionChainPanel panel;

    OrderEntryAction(OptionChainPanel panel, Tag tag, Icon icon) {
        super(tag.getText());
        this.panel = panel;
        setIcon(icon);
    }

    public void actionPerformed(ActionEvent event) {
        // The named order's defaults are applied first, so the action performed next already sees
        // them.
        OptionChainPanel.applyNamedOrderOf(panel);
        OptionChainPanel.performActionOf(panel, event);
    }
}
