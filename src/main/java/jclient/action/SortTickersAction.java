/*
 * Menu action that calls onSortTickers on the client belonging to its ViewPanel.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpLink;

import trader.action.TraderAction;
import trader.common.tag.Tag;

class SortTickersAction extends TraderAction {
    final ViewPanel panel;

    SortTickersAction(ViewPanel viewPanel, Tag tag, HelpLink helpLink) {
        super(tag, helpLink);
        panel = viewPanel;
    }

    @Override
    public void performAction(ActionEvent event) {
        ViewPanel.getClient(panel).onSortTickers();
    }
}
