/*
 * Settings page for chart windows. It builds a ChartSettingsPanel from the config and a
 * showAllOptions switch, then forwards load and save to that panel; refresh does nothing.
 */
package cybezo.settings;

import com.ib.chart.settings.gui.ChartSettingsPanel;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.action.ActionException;
import trader.common.tag.DefaultLocationTag;
import trader.configuration.data.ConfigurableElement;

public class ChartWindowSettingsPage extends ConfigurableElement {
  private ChartWindowConfig chartConfig;
  private final boolean showAllOptions;
  
  /**
   * The one-argument form always shows all options.
   */
  public ChartWindowSettingsPage(ChartWindowConfig chartConfig) {
    this(chartConfig, true);
  }
  
  /**
   * showAllOptions is stored and passed to every panel that createComponent builds.
   */
  public ChartWindowSettingsPage(ChartWindowConfig chartConfig, boolean showAllOptions) {
    super(DefaultLocationTag.CHART_WINDOW, ApplicationMode.FINANCIAL_DATA);
    this.chartConfig = chartConfig;
    this.showAllOptions = showAllOptions;
  }

  @Override
  public JComponent createComponent(IContentProvider mgr) {
    return new ChartSettingsPanel(this.chartConfig, this.showAllOptions);
  }

  @Override
  public void load(JComponent component) {
    ChartSettingsPanel panel = (ChartSettingsPanel)component;
    panel.load();
  }

  @Override
  public void save(JComponent component) throws ActionException {
    ChartSettingsPanel panel = (ChartSettingsPanel)component;
    panel.save();
  }

  @Override
  public void refresh(JComponent component) {}
}
