/*
 * Binds flag nine of the ChartWindowConfig it was built with. setValue and getValue delegate to
 * the config's static accessors, and applyTo copies the current value unchanged into the given
 * TwsChartSettings.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

class ChartFlagBindingNine extends ChartOptionBinding {
  final ChartWindowConfig config;
  
  ChartFlagBindingNine(ChartWindowConfig config) {
    this.config = config;
  }

  @Override
  public void setValue(boolean newValue) {
    ChartWindowConfig.setFlagNine(this.config, newValue);
  }

  @Override
  public boolean getValue() {
    return ChartWindowConfig.isFlagNine(this.config);
  }

  @Override
  public void applyTo(TwsChartSettings settings) {
    settings.setFlagNine(getValue());
  }
}
