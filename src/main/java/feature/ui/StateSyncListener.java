/*
 * Follows a Section's change events. When the section is no longer expanded, it switches the
 * paired toggle off, saves that and resets the icon. In every case it sets the tooltip from the
 * expansion state.
 */
package feature.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StateSyncListener implements ChangeListener {
    final Section panel;
    final ToggleButton button;

    StateSyncListener(ToggleButton button, Section panel) {
        this.button = button;
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent evt) {
        boolean skip = Section.FLAG;

        if (!skip && !panel.isExpanded()) {
            panel.setToggled(false);
            ToggleButton.assignSelected(button, false);
            ToggleButton.persistOf(button);
            ToggleButton.refreshIconOf(button);
        }

        ToggleButton.setTooltipOf(button, panel.isExpanded());
    }
}
