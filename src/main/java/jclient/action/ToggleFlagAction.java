/*
 * Inverts the view option stored in the client's view preferences and writes it back through
 * setOptionEnabled.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import jclient.ClientContext2;

import trader.action.TraderAction;
import trader.common.tag.Tag;

class ToggleFlagAction extends TraderAction {
    final ViewPanel panel;

    ToggleFlagAction(ViewPanel viewPanel, Tag tag) {
        super(tag);
        panel = viewPanel;
    }

    @Override
    public void performAction(ActionEvent event) {
        ClientContext2 client = ViewPanel.getClient(panel);
        // The current value is read from preferences on each call. With BaseMenu.flag at 0, true
        // becomes false and false becomes true.
        boolean enabled = ViewPanel.getClient(panel).getContext().getPreferences().getViewPreferences().isOptionEnabled();
        if (BaseMenu.flag == 0) {
            enabled = !enabled;
        }
        client.setOptionEnabled(enabled);
    }
}
