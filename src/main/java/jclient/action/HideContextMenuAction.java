/*
 * Hides the context's popup through its PopupController, using the event source as the component
 * to hide from.
 */
package jclient.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.PopupController;

import jhelp.HelpLink;

import trader.action.TraderAction;
import trader.common.tag.Tag;

class HideContextMenuAction extends TraderAction {
    final ViewPanel panel;

    HideContextMenuAction(ViewPanel viewPanel, Tag tag, HelpLink helpLink) {
        super(tag, helpLink);
        panel = viewPanel;
    }

    @Override
    public void performAction(ActionEvent event) {
        PopupController controller = getContext().getPopupController();
        Object source = event.getSource();
        // When BaseMenu.flag is 0, the source is passed only if it is a Component, and null
        // otherwise. A non-zero flag casts the source directly.
        controller.hide(BaseMenu.flag != 0 ? (Component) source : source instanceof Component ? (Component) event.getSource() : null);
    }
}
