/*
 * Listener that calls onOptionSelectionChanged for every list event, including those sent while
 * the selection is still adjusting.
 */
package trader.exercise;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Notifies the options panel when the list selection changes.
 */
class SelectionListener implements ListSelectionListener {

    SelectionListener(OptionsPanel _owner) {
        OptionsPanel l_owner = _owner;
        owner = l_owner;
    }

    public void valueChanged(ListSelectionEvent lse) {
        owner.onOptionSelectionChanged();
    }

    final OptionsPanel owner;
}
