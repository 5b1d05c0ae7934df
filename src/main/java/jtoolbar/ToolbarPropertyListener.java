/*
 * Watches property changes and, only for PAID_NEWS and IBIS-B, schedules a PropertyChangeRunnable
 * through Log.runLater to update its toolbar.
 */
package jtoolbar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.Log;

class ToolbarPropertyListener implements PropertyChangeListener {

    final JtsToolbar toolbar;

    ToolbarPropertyListener(JtsToolbar toolbar_) {
        toolbar = toolbar_;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("PAID_NEWS" != evt.getPropertyName() && "IBIS-B" != evt.getPropertyName()) {
            return;
        }

        Log.runLater(new PropertyChangeRunnable(this, evt));
    }
}
