package feature.rss.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Follows the session's news permission: when the paid news permission changes, the
 * controller's panel asks for its news again.
 */
class NewsStateListener implements PropertyChangeListener {
    final NewsController controller;

    NewsStateListener(NewsController controller) {
        this.controller = controller;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Other properties are ignored, and so are changes that come before the controller has a
        // panel.
        if ("PAID_NEWS".equals(evt.getPropertyName()) && NewsController.peekPanel(controller) != null) {
            controller.onRefresh();
        }
    }
}
