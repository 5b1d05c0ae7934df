/*
 * Binds flag five of the ChartWindowConfig it was built with. setValue and getValue delegate to
 * the config's static accessors, and applyTo copies the current value unchanged into the given
 * TwsChartSettings.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

class ChartFlagBindingFive extends ChartOptionBinding {
  final ChartWindowConfig config;
  
  ChartFlagBindingFive(ChartWindowConfig config) {
    this.config = config;
  }

  @Override
  public void setValue(boolean newValue) {
    ChartWindowConfig.setFlagFive(this.config, newValue);
  }

  @Override
  public boolean getValue() {
    return ChartWindowConfig.isFlagFive(this.config);
  }

  @Override
  public void applyTo(TwsChartSettings settings) {
    settings.setFlagFive(getValue());
  }
}
