/*
 * Same as the unpinned context-menu action, but passes true so the popup is shown pinned.
 */
package jclient.action;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.PopupController;

import jhelp.HelpLink;

import trader.action.TraderAction;
import trader.common.tag.Tag;

class ShowContextMenuPinnedAction extends TraderAction {
    final ViewPanel panel;

    ShowContextMenuPinnedAction(ViewPanel viewPanel, Tag tag, HelpLink helpLink) {
        super(tag, helpLink);
        panel = viewPanel;
    }

    @Override
    public void performAction(ActionEvent event) {
        PopupController controller = getContext().getPopupController();
        Object source = event.getSource();
        // When BaseMenu.flag is 0, a source that is not a Component is replaced by null before
        // show is called.
        controller.show(BaseMenu.flag != 0 ? (Component) source : source instanceof Component ? (Component) event.getSource() : null, true);
    }
}
