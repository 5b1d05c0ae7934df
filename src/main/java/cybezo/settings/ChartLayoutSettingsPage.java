/*
 * Settings page registered under the chart-layout location tag for financial-data mode. It creates
 * a WindowSettingsPanel for its config and forwards load, refresh and save to that panel. The
 * framework must pass back the component that createComponent returned, because each hook casts it
 * to WindowSettingsPanel.
 */
package cybezo.settings;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.action.ActionException;
import trader.common.tag.DefaultLocationTag;
import trader.configuration.data.ConfigurableElement;

public class ChartLayoutSettingsPage extends ConfigurableElement {
  private final ChartWindowConfig config;
  
  public ChartLayoutSettingsPage(ChartWindowConfig config) {
    super(DefaultLocationTag.CHART_LAYOUT, ApplicationMode.FINANCIAL_DATA);
    this.config = config;
  }

  @Override
  public void load(JComponent component) {
    WindowSettingsPanel panel = (WindowSettingsPanel)component;
    panel.load();
  }

  @Override
  public JComponent createComponent(IContentProvider mgr) {
    return new WindowSettingsPanel(this.config);
  }

  @Override
  public void refresh(JComponent component) {
    WindowSettingsPanel panel = (WindowSettingsPanel)component;
    // Refresh maps to the panel's reset, not to load.
    panel.reset();
  }

  @Override
  public void save(JComponent component) throws ActionException {
    WindowSettingsPanel panel = (WindowSettingsPanel)component;
    panel.save();
  }
}
