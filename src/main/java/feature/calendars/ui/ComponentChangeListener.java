/*
 * Settings listener that defers one repaint of the selector panel's view. A null event marks a
 * repaint as pending. The next non-null event repaints, records that a repaint happened and clears
 * the mark. This state lives in the owner and is reached through its static accessors.
 */
package feature.calendars.ui;

import obtator.jutils.ChangeEvent;
import obtator.jutils.SettingsListener;

class ComponentChangeListener implements SettingsListener {

    final CalendarSelectorPanel owner;

    ComponentChangeListener(CalendarSelectorPanel owner) {
        this.owner = owner;
    }

    public void onChange(ChangeEvent event) {
        boolean z = CalendarRow.branchFlag;
        if (event == null) {
            CalendarSelectorPanel.setRepaintPending(this.owner, true);
            if (!z) {
                return;
            }
        }
        boolean pending = CalendarSelectorPanel.isRepaintPending(this.owner);
        if (!z && pending) {
            CalendarSelectorPanel.getView(this.owner).repaint();
            CalendarSelectorPanel.setRepainted(this.owner, true);
            CalendarSelectorPanel.setRepaintPending(this.owner, false);
        }
    }
}
