/*
 * Fills the display section's Options page with three settings that are not live: tick dots,
 * high/low highlighting and column tips. OptionsPlugin builds the panel once and calls addOptions.
 */
package feature.configure.plugins.custom.panel;

import belvalio.UISettings;
import feature.configure.panels.generic.OptionsPanel;
import feature.configure.panels.generic.SettingOption;
import feature.configure.plugins.generic.ConfigurationPlugin;
import jclient.ApplicationMode;
import trader.common.tag.Tag;

/**
 * The display section's options page: what the price cells show.
 */
public class DisplayOptionsPlugin extends OptionsPlugin {

    public DisplayOptionsPlugin(ConfigurationPlugin parentPlugin) {
        super(parentPlugin, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    protected void addOptions(OptionsPanel panel) {
        // Tick dots and high/low highlighting are the same UI settings the style panels write as
        // soon as they are ticked; here they change only on apply.
        panel.addOption(new SettingOption(new Tag("Use_Tick_Dots"), () -> ui().getUseTickDots(), on -> ui().setUseTickDots(on), false));
        panel.addOption(new SettingOption(new Tag("Highlight_High_Low"), () -> ui().getHighlightHighLow(), on -> ui().setHighlightHighLow(on), false));
        panel.addOption(new SettingOption(new Tag("Column_Tips"), () -> ui().getColumnTips(), on -> ui().setColumnTips(on), false));
    }

    private static UISettings ui() {
        return getContext().getSettings().getUISettings();
    }
}
