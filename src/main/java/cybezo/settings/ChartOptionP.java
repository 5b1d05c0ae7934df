/*
 * Binds chart option P to a ChartWindowConfig. setEnabled and isEnabled go through
 * ChartWindowConfig's static option P accessors. applyTo copies the value read at call time into a
 * TwsChartSettings.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

class ChartOptionP extends ChartOptionBinding {
    final ChartWindowConfig config;
    
    @Override
    public void setEnabled(boolean b){
    	ChartWindowConfig.setOptionP(config, b);
    }
    
    @Override
    public boolean isEnabled(){
    	return ChartWindowConfig.isOptionP(this.config);
    }
    
    @Override
    public void applyTo(TwsChartSettings s) {
        s.setOptionP(isEnabled());
    }

    ChartOptionP(ChartWindowConfig chartWindowConfig) {
        config = chartWindowConfig;
    }
}
