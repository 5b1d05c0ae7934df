package feature.calendars.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {

    final CalendarPane owner;

    ResetActionListener(CalendarPane owner) {
        this.owner = owner;
    }

    /**
     * Clears both repaint flags so the next change event starts fresh.
     */
    public void actionPerformed(ActionEvent event) {
        CalendarPane.setRepaintPending(this.owner, false);
        CalendarPane.setRepainted(this.owner, false);
    }
}
