package feature.calendars.ui;

import obtator.jutils.ChangeCallback;
import obtator.jutils.ChangeEvent;

class ComponentChangeListener implements ChangeCallback {

    final CalendarPane owner;

    ComponentChangeListener(CalendarPane owner) {
        this.owner = owner;
    }

    /**
     * A null event only marks a repaint as pending. The next non-null event repaints once and
     * records that the repaint happened.
     */
    public void onChange(ChangeEvent event) {
        boolean z = CalendarRow.branchFlag;
        if (event == null) {
            CalendarPane.setRepaintPending(this.owner, true);
            if (!z) {
                return;
            }
        }
        boolean pending = CalendarPane.isRepaintPending(this.owner);
        if (!z && pending) {
            CalendarPane.getView(this.owner).repaint();
            CalendarPane.setRepainted(this.owner, true);
            CalendarPane.setRepaintPending(this.owner, false);
        }
    }
}
