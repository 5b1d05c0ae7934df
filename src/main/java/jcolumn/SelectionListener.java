/*
 * Forwards every list-selection change to its SelectableListPanel. The panel then recomputes its
 * buttons' enabled states and the show-disabled button's visibility and label.
 */
package jcolumn;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// listen for list selections
class SelectionListener implements ListSelectionListener
{
	private final SelectableListPanel list;

    /**
     * @param panel
     */
    SelectionListener(SelectableListPanel panel)
    {
        list = panel;
    }

    /**
     *
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    public void valueChanged(ListSelectionEvent e) { SelectableListPanel.notifySelectionChanged(list); }
}
