/*
 * Binds flag eight of a ChartWindowConfig to the ChartOptionBinding contract. Reads and writes go
 * through the config's static accessors, and applyTo pushes the value into chart settings.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

class ChartFlagBindingEight extends ChartOptionBinding {
  final ChartWindowConfig config;
  
  ChartFlagBindingEight(ChartWindowConfig config) {
    this.config = config;
  }

  @Override
  public void setValue(boolean newValue) {
    ChartWindowConfig.setFlagEight(this.config, newValue);
  }

  @Override
  public boolean getValue() {
    return ChartWindowConfig.isFlagEight(this.config);
  }

  @Override
  public void applyTo(TwsChartSettings settings) {
    boolean flag = getValue();
    // Unless abortFlag is set, the stored value is negated before it reaches setFlagEightInverted,
    // so a stored true is passed as false.
    if (!ChartWindowConfig.abortFlag)
      flag = !flag; 
    settings.setFlagEightInverted(flag);
  }
}
