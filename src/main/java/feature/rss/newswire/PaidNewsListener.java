package feature.rss.newswire;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.Log;

/**
 * Reloads the contracts when the paid news property changes.
 */
class PaidNewsListener implements PropertyChangeListener {

    PaidNewsListener(NewswirePanel newswirepanel) {
        panel = newswirepanel;
    }

    public void propertyChange(PropertyChangeEvent propertychangeevent) {
        // The name is compared by reference, so only the same interned string matches.
        if (propertychangeevent.getPropertyName() == "PAID_NEWS") {
            Log.runLater(new PaidNewsRefreshTask(this));
        }
    }

    final NewswirePanel panel;
}
