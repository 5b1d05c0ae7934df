/*
 * Layout option backed by PortfolioConfig: its enabled state reads and writes the config's
 * auto-layout flag, and applying a layout refreshes the config's columns.
 */
package portfolio;

import jclient.LayoutOption;

public class PortfolioSettingsAdapter extends LayoutOption {

    private PortfolioConfig config;

    public PortfolioSettingsAdapter(PortfolioConfig cfg) {
        config = cfg;
    }

    @Override
    public boolean isEnabled() {
        return config.isAutoLayout();
    }

    @Override
    public void setEnabled(final boolean enabled) {
        config.setAutoLayout(enabled);
    }

    @Override
    public void apply(final jcolumn.Layout layout) {
        config.getColumns().refresh();
    }
}
