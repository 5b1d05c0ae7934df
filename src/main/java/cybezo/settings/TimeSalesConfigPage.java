/*
 * Settings page for Time&Sales configuration in financial-data mode. It creates a
 * TimeSalesConfigPanel and forwards load and save to that panel; refresh does nothing.
 */
package cybezo.settings;

import feature.configure.ConfigureException;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import jutils.Log;

import trader.action.ActionException;
import trader.common.tag.DefaultLocationTag;
import trader.configuration.data.ConfigurableElement;

public class TimeSalesConfigPage extends ConfigurableElement {
  private TimeSalesConfig config;
  
  public TimeSalesConfigPage(TimeSalesConfig config) {
    super(DefaultLocationTag.TIME_SALES_CONFIG, ApplicationMode.FINANCIAL_DATA);
    this.config = config;
  }

  @Override
  public JComponent createComponent(IContentProvider mgr) {
    return new TimeSalesConfigPanel();
  }

  @Override
  public void load(JComponent component) {
    TimeSalesConfigPanel panel = (TimeSalesConfigPanel)component;
    panel.load();
  }

  @Override
  public void save(JComponent component) throws ActionException {
    TimeSalesConfigPanel panel = (TimeSalesConfigPanel)component;
    try {
      // A ConfigureException from the panel is logged and swallowed, so save does not throw
      // ActionException for it and the caller cannot tell the store failed.
      panel.save(true);
    } catch (ConfigureException ex) {
      Log.error("Unable to store Time&Sales settings!", ex);
    } 
  }

  @Override
  public void refresh(JComponent component) {}
}
