/*
 * Applies news configuration changes to a newswire panel. The text style is always reapplied and
 * repainted, but a reload happens only when the page content differs from the saved last content
 * or the enabled setting differs from the panel's initialized flag.
 */
package feature.rss.newswire;

import belvalio.NewswirePageContent;

import trader.configuration.ConfigListener;

class SettingsListener implements ConfigListener {

    SettingsListener(NewswirePanel newswirePanel) {
        panel = newswirePanel;
    }

    public void configChanged() {
        int flow = NewswirePanel.flowState;
        NewswirePanel.getStyledPaneOf(panel).setTextStyle(
                NewswirePanel.getClientStatic().getSettings().getNewsSettings().getTextStyle());
        NewswirePanel.getStyledPaneOf(panel).repaint();
        NewswirePageContent newswirePageContent = NewswirePanel.getLastContentOf(panel);
        if (flow == 0) {
            NewswirePanel target;
            // Example: same content, initialized true and news just disabled give true != false,
            // so the panel reloads.
            if (newswirePageContent.sameAs(NewswirePanel.getPageContentOf(panel))) {
                target = panel;
                if (flow == 0) {
                    // Nothing to reload when neither the content nor the feed setting changed
                    if (NewswirePanel.isInitializedOf(target) == NewswirePanel
                            .getClientStatic().getSettings().getNewsSettings().isEnabled()) {
                        return;
                    }
                    target = panel;
                }
            } else {
                target = panel;
            }
            newswirePageContent = NewswirePanel.getLastContentOf(target);
        }
        NewswirePageContent previous = newswirePageContent;
        // The flag and the saved copy of the content are updated before the reload, and the page
        // loader receives the content that was saved before this change.
        NewswirePanel.setInitializedOf(panel, NewswirePanel
                .getClientStatic().getSettings().getNewsSettings().isEnabled());
        NewswirePanel.setLastContentOf(panel, NewswirePanel
                .getPageContentOf(panel).copy());
        NewswirePanel.refreshTitleOf(panel, false);
        NewswirePanel.getPageLoaderOf(panel).refresh(previous);
    }

    final NewswirePanel panel;
}
