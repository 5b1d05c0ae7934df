package feature.configure.order;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Keeps the total value limit in step with the order value typed. */
class ValueListener implements DocumentListener {
    final OrderPanel owner;

    ValueListener(OrderPanel owner) {
        this.owner = owner;
    }

    public void insertUpdate(DocumentEvent e) {
        // All three document events sync. setText fires both a removal and an insertion.
        owner.syncValueFromText();
    }

    public void removeUpdate(DocumentEvent e) {
        owner.syncValueFromText();
    }

    public void changedUpdate(DocumentEvent e) {
        owner.syncValueFromText();
    }
}
