/*
 * Menu action that opens PageSettingsDialog for the action's context, passing false as the
 * dialog's second argument.
 */
package jclient.action;

import java.awt.event.ActionEvent;

import jhelp.HelpLink;

import veldaren.newpage.PageSettingsDialog;

import trader.action.TraderAction;
import trader.common.tag.Tag;

class OpenNewPageAction extends TraderAction {
    final ViewPanel panel;

    OpenNewPageAction(ViewPanel viewPanel, Tag tag, HelpLink helpLink) {
        super(tag, helpLink);
        panel = viewPanel;
    }

    @Override
    public void performAction(ActionEvent event) {
        PageSettingsDialog.showDialog(getContext(), false);
    }
}
