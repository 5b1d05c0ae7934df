/*
 * Runs the panel's selected action on a double click that is not a popup trigger. While
 * PrivateHotkeyAction.enabled is true, the click count is compared with 0 directly, so the action
 * runs only for a count of 0.
 */
package pelbetec.privatehk;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableDoubleClickAdapter extends MouseAdapter {
    final PrivateHotkeyPanel panel;
    final SimulationMgr owner;

    TableDoubleClickAdapter(PrivateHotkeyPanel panel,
                            SimulationMgr owner) {
        this.panel = panel;
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int n = e.getClickCount();
        if (!PrivateHotkeyAction.enabled) {
            if (n != 2) return;
            n = e.isPopupTrigger() ? 1 : 0;
        }
        if (n == 0) {
            PrivateHotkeyPanel.invokeRunSelected(this.panel);
        }
    }
}
