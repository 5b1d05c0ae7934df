/*
 * Settings page for Time&Sales display options. load and save hand the config's display section to
 * a TimeSalesDisplayPanel, which is created without any config; refresh does nothing.
 */
package cybezo.settings;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.action.ActionException;
import trader.common.tag.DefaultLocationTag;
import trader.configuration.data.ConfigurableElement;

public class TimeSalesDisplayPage extends ConfigurableElement {
  private TimeSalesConfig config;
  
  public TimeSalesDisplayPage(TimeSalesConfig config) {
    super(DefaultLocationTag.TIME_SALES_DISPLAY, ApplicationMode.FINANCIAL_DATA);
    this.config = config;
  }

  @Override
  public JComponent createComponent(IContentProvider mgr) {
    return new TimeSalesDisplayPanel();
  }

  @Override
  public void load(JComponent component) {
    TimeSalesDisplayPanel panel = (TimeSalesDisplayPanel)component;
    // getDisplayConfig is read on each load and save, so the panel works on whatever display
    // section the config holds at that moment.
    panel.load(this.config.getDisplayConfig());
  }

  @Override
  public void save(JComponent component) throws ActionException {
    TimeSalesDisplayPanel panel = (TimeSalesDisplayPanel)component;
    panel.save(this.config.getDisplayConfig());
  }

  @Override
  public void refresh(JComponent component) {}
}
