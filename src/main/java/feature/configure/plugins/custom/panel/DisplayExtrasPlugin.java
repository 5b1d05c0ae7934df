/*
 * Builds the display extras page on first request: three on/off options bound to the UI settings,
 * for the extended quote panel, consolidated status and the tab close icon. Later requests return
 * the same panel.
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
 * The display section's extras page: the quote panel, order status and tab close buttons.
 */
public class DisplayExtrasPlugin extends ConfigurationPlugin {

    public DisplayExtrasPlugin(ConfigurationPlugin parentPlugin) {
        super(parentPlugin, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String tagName() {
        return "Extras";
    }

    @Override
    public BasePanel getPanel() {
        // Building only once keeps unapplied ticks on the page between requests until it is loaded
        // again.
        if (!isPanelBuilt()) {
            OptionsPanel panel = new OptionsPanel();
            // The false argument makes each option not live, so ticking changes only the box; the
            // setting is written when the page's apply reaches the option.
            panel.addOption(new SettingOption(new Tag("Extended_Quote_Panel"), () -> ui().getExtendedQuotePanel(), on -> ui().setExtendedQuotePanel(on), false));
            panel.addOption(new SettingOption(new Tag("Consolidate_Status"), () -> ui().getConsolidateStatus(), on -> ui().setConsolidateStatus(on), false));
            panel.addOption(new SettingOption(new Tag("Show_Close_Icon"), () -> ui().getShowCloseIcon(), on -> ui().setShowCloseIcon(on), false));
            setPanel(panel);
            setPanelBuilt(true);
        }
        return super.getPanel();
    }

    /**
     * Looked up on every getter and setter call, so each one reaches the UI settings current at
     * that time.
     */
    private static UISettings ui() {
        return getContext().getSettings().getUISettings();
    }
}
