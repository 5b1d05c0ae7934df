/*
 * Keeps a table's selection empty: setSelectionInterval and addSelectionInterval clear instead of
 * selecting, and isSelectedIndex answers false for any index.
 */
package jtable.basic;

import javax.swing.DefaultListSelectionModel;

/**
 * A selection model that never selects anything.
 */
class NoSelectionModel extends DefaultListSelectionModel {
    @Override
    public void setSelectionInterval(int index0, int index1) {
        clearSelection();
    }

    @Override
    public void addSelectionInterval(int index0, int index1) {
        clearSelection();
    }

    @Override
    public boolean isSelectedIndex(int index) {
        return false;
    }
}
