package feature.calendars.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {

    final CalendarSelectorPanel owner;

    ResetActionListener(CalendarSelectorPanel owner) {
        this.owner = owner;
    }

    /**
     * Clears both repaint flags so the next change event starts fresh, and navigates to the
     * selection.
     */
    public void actionPerformed(ActionEvent event) {
        CalendarSelectorPanel.setRepaintPending(this.owner, false);
        CalendarSelectorPanel.setRepainted(this.owner, false);
        CalendarSelectorPanel.selectionChanged(this.owner);
    }
}
