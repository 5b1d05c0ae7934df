/*
 * Settings page for Time&Sales settings. createComponent binds a TimeSalesSettingsPanel to the
 * config's settings section, and load and save then work through that panel alone; refresh does
 * nothing.
 */
package cybezo.settings;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.action.ActionException;
import trader.common.tag.DefaultLocationTag;
import trader.configuration.data.ConfigurableElement;

public class TimeSalesSettingsPage extends ConfigurableElement {
  private TimeSalesConfig config;
  
  public TimeSalesSettingsPage(TimeSalesConfig config) {
    super(DefaultLocationTag.TIME_SALES_SETTINGS, ApplicationMode.FINANCIAL_DATA);
    this.config = config;
  }

  @Override
  public JComponent createComponent(IContentProvider mgr) {
    // The settings section is fetched here once, so each panel keeps the section that was current
    // when it was built.
    return new TimeSalesSettingsPanel(this.config.getSettingsConfig());
  }

  @Override
  public void load(JComponent component) {
    TimeSalesSettingsPanel panel = (TimeSalesSettingsPanel)component;
    panel.load();
  }

  @Override
  public void save(JComponent component) throws ActionException {
    TimeSalesSettingsPanel panel = (TimeSalesSettingsPanel)component;
    panel.save();
  }

  @Override
  public void refresh(JComponent component) {}
}
