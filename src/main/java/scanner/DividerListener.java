package scanner;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import trader.common.activity.ActivityView;

/** the activity divider moved: its place is kept; the activity view takes input while it is open */
class DividerListener implements PropertyChangeListener {
    private final ScannerTabable tabable;
    private final ActivityView view;

    DividerListener(ScannerTabable tabable, ActivityView view) {
        this.tabable = tabable;
        this.view = view;
    }

    public void propertyChange(PropertyChangeEvent event) {
        // A divider at 0 or below hides the activity view, and a hidden view takes no input. The
        // new value must be an Integer.
        view.setEnabled(((Integer) event.getNewValue()).intValue() > 0);
        // The new place is kept on every move.
        tabable.saveDividerLocation();
    }
}
