package feature.rss.browser;

import feature.selector.FeatureEvent;
import feature.selector.FeatureListener;

/**
 * Follows the news feature: when it is turned off, the controller closes its panel.
 */
class NewsFeatureListener implements FeatureListener {
    final NewsController controller;

    NewsFeatureListener(NewsController controller) {
        this.controller = controller;
    }

    public void featureChanged(FeatureEvent evt) {
        // Turning the feature on does nothing. Turning it off closes the panel only if one is
        // open.
        if (!evt.getFeature().isEnabled() && NewsController.peekPanel(controller) != null) {
            controller.onClose();
        }
    }
}
