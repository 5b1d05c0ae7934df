/*
 * Settings page for the chart toolbar, registered under the chart-toolbar location tag in
 * financial-data mode. It creates a ChartToolbarSettingsPanel bound to its config and forwards
 * load and save to that panel; refresh does nothing. It also exposes translated position labels as
 * public constants.
 */
package cybezo.settings;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import ji18n.Language;

import belvalio.IContentProvider;

import trader.action.ActionException;
import trader.common.tag.DefaultLocationTag;
import trader.configuration.data.ConfigurableElement;

public class ChartToolbarSettingsPage extends ConfigurableElement {
  /**
   * Translated once through Language.translate when the class initialises, so these constants keep
   * the text of that moment.
   */
  public static final String TOP_LABEL = Language.translate("Top");
  public static final String BOTTOM_LABEL = Language.translate("Bottom");
  public static final String LEFT_LABEL = Language.translate("Left");
  public static final String RIGHT_LABEL = Language.translate("Right");
  public static final String BOTH_LABEL = Language.translate("Both");
  public static final String MIDDLE_LABEL = Language.translate("Middle");
  public static final String NONE_LABEL = Language.translate("None");
  
  private ChartWindowConfig config;
  
  public ChartToolbarSettingsPage(ChartWindowConfig config) {
    super(DefaultLocationTag.CHART_TOOLBAR, ApplicationMode.FINANCIAL_DATA);
    this.config = config;
  }
  
  @Override
  public JComponent createComponent(IContentProvider mgr) {
    return new ChartToolbarSettingsPanel(this.config);
  }

  @Override
  public void load(JComponent component) {
    // The component must be the panel that createComponent returned; any other type fails this
    // cast, and the same holds in save.
    ChartToolbarSettingsPanel panel = (ChartToolbarSettingsPanel)component;
    panel.load();
  }

  @Override
  public void save(JComponent component) throws ActionException {
    ChartToolbarSettingsPanel panel = (ChartToolbarSettingsPanel)component;
    panel.save();
  }

  @Override
  public void refresh(JComponent component) {}
}
