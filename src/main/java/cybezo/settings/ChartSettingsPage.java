/*
 * Settings page that edits the chart toolbar of one ChartWindowConfig. createComponent wraps a
 * ChartToolbarHolder for that config in a ToolbarConfigPanel. load then fills that panel from the
 * config's toolbar configuration, and save writes the panel back into it. The page registers under
 * the CHARTS location tag and the FINANCIAL_DATA application mode.
 */
package cybezo.settings;

import feature.configure.data_holders.ToolbarConfigPanel;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.action.ActionException;
import trader.common.tag.DefaultLocationTag;
import trader.configuration.data.ConfigurableElement;

/**
 * Chart Page for setting.
 *
 */
public class ChartSettingsPage extends ConfigurableElement {
    
    private ChartWindowConfig chartConfig;
    
    public ChartSettingsPage(ChartWindowConfig config) {
        super(DefaultLocationTag.CHARTS, ApplicationMode.FINANCIAL_DATA);
        
        chartConfig = config;
    }

    @Override
    public JComponent createComponent(IContentProvider sp) {
        return new ToolbarConfigPanel(new ChartToolbarHolder(chartConfig));
    }

    /**
     * The cast requires ui to be the panel that createComponent returned; any other component
     * throws ClassCastException, here and in save.
     */
    @Override
    public void load(JComponent ui) {
        //Load setting
        ((ToolbarConfigPanel)ui).load(chartConfig.getToolbarConfig());
    }

    @Override
    public void save(JComponent ui) throws ActionException {
    	//Save setting
        ((ToolbarConfigPanel)ui).save(chartConfig.getToolbarConfig());
    }

    @Override
    public void refresh(JComponent ui) {
    }

}
