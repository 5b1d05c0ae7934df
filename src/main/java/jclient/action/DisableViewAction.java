/*
 * Menu action that turns the client's view off through the ViewPanel's client, calling
 * setViewEnabled(false).
 */
package jclient.action;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

class DisableViewAction extends TraderAction {
    final ViewPanel panel;

    DisableViewAction(ViewPanel viewPanel, Tag tag) {
        super(tag);
        panel = viewPanel;
    }

    @Override
    public void performAction(ActionEvent event) {
        ViewPanel.getClient(panel).setViewEnabled(false);
    }
}
