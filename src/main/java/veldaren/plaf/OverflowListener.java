package veldaren.plaf;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.ObservableList;

/**
 * Lays the title bar out again when its overflow items change.
 */
class OverflowListener implements ChangeListener {
    final BladeTitlePane pane;
    final ObservableList items;

    OverflowListener(BladeTitlePane pane, ObservableList items) {
        this.pane = pane;
        this.items = items;
    }

    /**
     * Both calls are needed: a changed item set can change what is drawn without changing the
     * size.
     */
    public void stateChanged(ChangeEvent e) {
        pane.revalidate();
        pane.repaint();
    }
}
