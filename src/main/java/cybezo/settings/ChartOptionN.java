/*
 * Binds chart option N to a ChartWindowConfig. setEnabled and isEnabled go through
 * ChartWindowConfig's static option N accessors. applyTo copies the value read at call time into a
 * TwsChartSettings.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

class ChartOptionN extends ChartOptionBinding {
    final ChartWindowConfig config;
    
    @Override
    public void setEnabled(boolean b){
    	ChartWindowConfig.setOptionN(this.config, b);
    }
    
    @Override
    public boolean isEnabled(){
    	return ChartWindowConfig.isOptionN(this.config);
    }
    
    @Override
    public void applyTo(TwsChartSettings s) {
        s.setOptionN(isEnabled());
    }

    ChartOptionN(ChartWindowConfig chartWindowConfig) {
        config = chartWindowConfig;
    }
}
