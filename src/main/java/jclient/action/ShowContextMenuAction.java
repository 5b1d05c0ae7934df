/*
 * Shows the context's popup unpinned by passing false, anchored at the event source.
 */
package jclient.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.PopupController;

import jhelp.HelpLink;

import trader.action.TraderAction;
import trader.common.tag.Tag;

class ShowContextMenuAction extends TraderAction {
    final ViewPanel panel;

    ShowContextMenuAction(ViewPanel viewPanel, Tag tag, HelpLink helpLink) {
        super(tag, helpLink);
        panel = viewPanel;
    }

    @Override
    public void performAction(ActionEvent event) {
        PopupController controller = getContext().getPopupController();
        Object source = event.getSource();
        // When BaseMenu.flag is 0, only a Component source is passed and anything else becomes
        // null. A non-zero flag casts the source directly.
        controller.show(BaseMenu.flag != 0 ? (Component) source : source instanceof Component ? (Component) event.getSource() : null, false);
    }
}
