package feature.configure.plugins.custom;

import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.SettingsPanel;
import feature.configure.plugins.generic.ConfigurationPlugin;

import jclient.ApplicationMode;

import solleza.indicator.ArIndicatorDescriptor;

/**
 * The Indicators section's page of the indicators a chart can add: the indicator settings editor
 * over the chart's catalog of indicators.
 */
public class IndicatorSettingsPlugin extends ConfigurationPlugin {
    public IndicatorSettingsPlugin(ConfigurationPlugin parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public String tagName() {
        return "Indicator_Settings";
    }

    @Override
    public BasePanel getPanel() {
        // Built once; later calls return the same panel and its edits.
        if (!isPanelBuilt()) {
            SettingsPanel panel = new SettingsPanel();
            // Plain add: the editor is not a part, so the page's load and apply do not reach it.
            panel.add(new ArIndicatorDescriptor().createSettingsPanel(false));
            setPanel(panel);
            setPanelBuilt(true);
        }
        return super.getPanel();
    }
}
