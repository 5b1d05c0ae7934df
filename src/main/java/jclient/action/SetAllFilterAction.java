/*
 * Applies the "all" filter to the panel's client, based on the event's action command.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.Tag;

class SetAllFilterAction extends TraderAction {
    final ViewPanel panel;

    SetAllFilterAction(ViewPanel viewPanel, Tag tag) {
        super(tag);
        panel = viewPanel;
    }

    @Override
    public void performAction(ActionEvent event) {
        // With BaseMenu.flag at 0, a null event turns the filter off.
        if (BaseMenu.flag == 0 && event == null) {
            ViewPanel.getClient(panel).applyAllFilter(false);
            return;
        }
        if (event.getActionCommand() != null) {
            // Only the exact, case-sensitive command "ALL" gives true. For example, "all" or
            // "NONE" gives false.
            ViewPanel.getClient(panel).applyAllFilter("ALL".equals(event.getActionCommand()));
            if (BaseMenu.flag == 0) {
                return;
            }
        }
        ViewPanel.getClient(panel).applyAllFilter(false);
    }
}
