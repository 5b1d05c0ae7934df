/*
 * Listens for property changes and, when the event's property name is PAID_NEWS, schedules a
 * PaidNewsRefreshTask through Log.runLater so the panel's contracts reload; other properties are
 * ignored.
 */
package feature.rss.newswire;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.Log;

class PaidNewsListener implements PropertyChangeListener {

    PaidNewsListener(NewswirePanel newswirePanel) {
        panel = newswirePanel;
    }

    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        if (propertyChangeEvent.getPropertyName() == "PAID_NEWS") {
            Log.runLater(new PaidNewsRefreshTask(this));
        }
    }

    final NewswirePanel panel;
}
