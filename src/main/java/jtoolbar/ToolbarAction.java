/*
 * Action that resets the client's configuration dialog and opens it on the "Toolbar" page for the
 * current workspace.
 */
package jtoolbar;

import java.awt.event.ActionEvent;

import jclient.ClientContext;

import trader.action.BaseAction;

class ToolbarAction extends BaseAction {

    final JtsToolbar toolbar;
    final ClientContext context;
    final ToolbarPopupMenu owner;

    ToolbarAction(
            final ToolbarPopupMenu column,
            final String title,
            final JtsToolbar item,
            final ClientContext page) {
        super(title);
        owner = column;
        toolbar = item;
        context = page;
    }

    @Override
    public void perform(ActionEvent e) {
        // The reset comes before open, so the dialog is cleared before it shows the Toolbar page.
        context.getConfigDialog().reset();
        context.getConfigDialog().open("Toolbar", context.getWorkspace());
    }
}
