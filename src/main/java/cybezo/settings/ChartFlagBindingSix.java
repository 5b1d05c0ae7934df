/*
 * Binds flag six of the ChartWindowConfig it was built with. setValue and getValue go through the
 * config's static accessors, and applyTo copies the current value unchanged into the given
 * TwsChartSettings.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

class ChartFlagBindingSix extends ChartOptionBinding {
  final ChartWindowConfig config;
  
  ChartFlagBindingSix(ChartWindowConfig config) {
    this.config = config;
  }

  @Override
  public void setValue(boolean newValue) {
    ChartWindowConfig.setFlagSix(this.config, newValue);
  }

  @Override
  public boolean getValue() {
    return ChartWindowConfig.isFlagSix(this.config);
  }

  @Override
  public void applyTo(TwsChartSettings settings) {
    settings.setFlagSix(getValue());
  }
}
