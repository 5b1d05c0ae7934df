/*
 * Menu action that asks the context's PopupController to refresh.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpLink;

import trader.action.TraderAction;
import trader.common.tag.Tag;

class RefreshViewAction extends TraderAction {
    final ViewPanel panel;

    RefreshViewAction(ViewPanel viewPanel, Tag tag, HelpLink helpLink) {
        super(tag, helpLink);
        panel = viewPanel;
    }

    @Override
    public void performAction(ActionEvent event) {
        getContext().getPopupController().refresh();
    }
}
