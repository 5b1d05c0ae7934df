/*
 * Wraps an Action so that, after it runs, the host's current row filter is pushed to the host's
 * layout plugin. The wrapped action always runs first.
 */
package veldaren.newpage;

import feature.configure.plugins.custom.ConfigLayoutManagerPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;

class ActionDelegate implements ActionListener {
    ActionDelegate(NewPageHost owner, Action action) {
        this.owner = owner;
        this.action = action;
    }
    public void actionPerformed(ActionEvent e) {
        action.actionPerformed(e);
        ConfigLayoutManagerPlugin configLayoutManagerPlugin = NewPageHost.getPlugin(owner);
        // The null-plugin check only applies when NewPageHost.modeFlag is zero; in that case a
        // missing plugin ends the call.
        if (NewPageHost.modeFlag == 0) {
            if (configLayoutManagerPlugin == null) {
                return;
            }
        }
        configLayoutManagerPlugin.setRowFilter(NewPageHost.getRowFilter(owner));
    }
    final NewPageHost owner;
    final Action action;
}
