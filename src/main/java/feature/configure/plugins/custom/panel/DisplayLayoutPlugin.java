/*
 * Builds the display layout page lazily, with three options bound to the UI settings: the toolbar
 * on detached pages, whether pages may be detached, and mini icons in the status bar. None of them
 * is live.
 */
package feature.configure.plugins.custom.panel;

import belvalio.UISettings;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.OptionsPanel;
import feature.configure.panels.generic.SettingOption;
import feature.configure.plugins.generic.ConfigurationPlugin;
import jclient.ApplicationMode;
import trader.common.tag.Tag;

/**
 * The display section's layout page: how pages and their bars are laid out.
 */
public class DisplayLayoutPlugin extends ConfigurationPlugin {

    public DisplayLayoutPlugin(ConfigurationPlugin parentPlugin) {
        super(parentPlugin, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String tagName() {
        return "Layout";
    }

    @Override
    public BasePanel getPanel() {
        // setPanelBuilt(true) must follow setPanel. Without it, the next request would build a
        // second panel and drop any edits made on the first.
        if (!isPanelBuilt()) {
            OptionsPanel panel = new OptionsPanel();
            // With false, a tick edits only the box; the setting changes when apply runs, and load
            // puts back the stored value.
            panel.addOption(new SettingOption(new Tag("Show_Toolbar_On_Detached_Pages"), () -> ui().getShowToolbarOnDetachedPages(), on -> ui().setShowToolbarOnDetachedPages(on), false));
            panel.addOption(new SettingOption(new Tag("Allow_Detach_Pages"), () -> ui().getAllowDetachPages(), on -> ui().setAllowDetachPages(on), false));
            panel.addOption(new SettingOption(new Tag("Status_Bar_Mini_Icons"), () -> ui().getStatusBarMiniIconsDisplay(), on -> ui().setStatusBarMiniIconsDisplay(on), false));
            setPanel(panel);
            setPanelBuilt(true);
        }
        return super.getPanel();
    }

    /**
     * Read afresh on each call rather than captured when the options are built.
     */
    private static UISettings ui() {
        return getContext().getSettings().getUISettings();
    }
}
