/*
 * Menu action that calls onResetCompressedView on the client belonging to its ViewPanel.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

class ResetCompressedViewAction extends TraderAction {
    final ViewPanel panel;

    ResetCompressedViewAction(ViewPanel viewPanel, Tag tag) {
        super(tag);
        panel = viewPanel;
    }

    @Override
    public void performAction(ActionEvent event) {
        ViewPanel.getClient(panel).onResetCompressedView();
    }
}
