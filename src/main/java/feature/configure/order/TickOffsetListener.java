package feature.configure.order;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Keeps the size limit's hint in step with the tick offset typed. */
class TickOffsetListener implements DocumentListener {
    final OrderPanel owner;

    TickOffsetListener(OrderPanel owner) {
        this.owner = owner;
    }

    public void insertUpdate(DocumentEvent e) {
        // All three document events sync. setText fires both a removal and an insertion.
        owner.syncTicksFromText();
    }

    public void removeUpdate(DocumentEvent e) {
        owner.syncTicksFromText();
    }

    public void changedUpdate(DocumentEvent e) {
        owner.syncTicksFromText();
    }
}
