/*
 * Action that opens the tools menu for its client context and identifies itself with the
 * tools-menu selector as its selection item.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import feature.selector.SelectionItem;
import feature.selector.SelectorTypes;

import jclient.ClientContext2;

import trader.action.TagAction;
import trader.common.tag.Tag;

class ToolsMenuAction extends TagAction {

    final ClientContext2 ctx;

    ToolsMenuAction(Tag name, ClientContext2 ctx) {
        super(name);
        this.ctx = ctx;
    }

    @Override
    public void perform(ActionEvent e) {
        ToolsMenu.open(ctx);
    }

    @Override
    public SelectionItem getSelectionItem() {
        return SelectorTypes.TOOLS_MENU;
    }

}
