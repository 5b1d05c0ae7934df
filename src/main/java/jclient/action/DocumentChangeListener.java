/*
 * Sends every change to the text document to FilterPanel.onFilterChanged for the owning panel.
 * Insertions, removals and attribute changes are all treated the same, so the filter is
 * re-evaluated on each edit.
 */
package jclient.action;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
    final FilterPanel owner;

    DocumentChangeListener(FilterPanel filterPanel) {
        owner = filterPanel;
    }

    public void changedUpdate(DocumentEvent documentEvent) {
        FilterPanel.onFilterChanged(owner);
    }

    public void insertUpdate(DocumentEvent documentEvent) {
        FilterPanel.onFilterChanged(owner);
    }

    public void removeUpdate(DocumentEvent documentEvent) {
        FilterPanel.onFilterChanged(owner);
    }
}
