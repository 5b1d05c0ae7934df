package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stores the check box's state as the time stamp tooltip setting.
 */
class TimeStampTooltipListener implements ActionListener {
    final TimeStampTooltipItem item;

    TimeStampTooltipListener(TimeStampTooltipItem item) {
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        // Runs after the click has toggled the box, so the stored value is the state the box now
        // shows.
        TimeStampTooltipItem.writeTimeStampShown(item, item.isSelected());
    }
}
