/*
 * Binds flag seven of the ChartWindowConfig it was built with. setValue and getValue delegate to
 * the config's static accessors, and applyTo copies the current value unchanged into the given
 * TwsChartSettings.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

class ChartFlagBindingSeven extends ChartOptionBinding {
  final ChartWindowConfig config;
  
  ChartFlagBindingSeven(ChartWindowConfig config) {
    this.config = config;
  }

  @Override
  public void setValue(boolean newValue) {
    ChartWindowConfig.setFlagSeven(this.config, newValue);
  }

  @Override
  public boolean getValue() {
    return ChartWindowConfig.isFlagSeven(this.config);
  }

  @Override
  public void applyTo(TwsChartSettings settings) {
    settings.setFlagSeven(getValue());
  }
}
