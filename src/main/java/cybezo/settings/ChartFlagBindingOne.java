/*
 * Binds flag one of the ChartWindowConfig it was built with. setValue and getValue delegate to the
 * config's static accessors, and applyTo copies the current value unchanged into the given
 * TwsChartSettings.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

class ChartFlagBindingOne extends ChartOptionBinding
{
  
  final ChartWindowConfig config;
  
  ChartFlagBindingOne(ChartWindowConfig config) {
    this.config = config;
  }

  @Override
  public void setValue(boolean newValue) {
    ChartWindowConfig.setFlagOne(this.config, newValue);
  }

  @Override
  public boolean getValue() {
    return ChartWindowConfig.isFlagOne(this.config);
  }

  @Override
  public void applyTo(TwsChartSettings settings) {
    settings.setFlagOne(getValue());
  }
}
