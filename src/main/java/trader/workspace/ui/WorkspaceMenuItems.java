package trader.workspace.ui;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ji18n.Language;

import jclient.ClientContext;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

/**
 * The workspace section of the workspace popup: a menu of the session's workspaces, the current
 * one checked; picking one switches to it. The items are made anew each time the menu opens.
 */
class WorkspaceMenuItems implements MenuListener {
    private final ClientContext context;
    private final JMenu menu = new JMenu(Language.get("Workspaces"));

    WorkspaceMenuItems(ClientContext context) {
        this.context = context;
        menu.addMenuListener(this);
        // Filled once now so the menu has items before it is first opened.
        fill();
    }

    Component getView() {
        return menu;
    }

    private void fill() {
        // Rebuilt from scratch, so workspaces added since, and the current one, show correctly.
        menu.removeAll();
        WorkspaceCollection workspaces = context.getSession().getWorkspaces();
        // Iterates over a copy, so an add during filling is safe for the loop.
        for (Iterator<Workspace> it = workspaces.workspaceIterator(); it.hasNext();) {
            final Workspace workspace = it.next();
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(workspace.getName(), workspace == workspaces.getCurrent());
            // Picking the workspace that is already current does nothing, because activate ignores
            // it.
            item.addActionListener(e -> context.getWorkspaceManager().activate(workspace));
            menu.add(item);
        }
    }

    public void menuSelected(MenuEvent e) {
        fill();
    }

    /**
     * Items stay as they are until the menu is next opened.
     */
    public void menuDeselected(MenuEvent e) {
    }

    public void menuCanceled(MenuEvent e) {
    }
}
