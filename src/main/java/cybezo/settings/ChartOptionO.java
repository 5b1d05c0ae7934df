/*
 * Binds chart option O to a ChartWindowConfig. setEnabled and isEnabled go through
 * ChartWindowConfig's static option O accessors. applyTo copies the value read at call time into a
 * TwsChartSettings.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

class ChartOptionO extends ChartOptionBinding {
    final ChartWindowConfig config;
    
    @Override
    public void setEnabled(boolean b){
    	ChartWindowConfig.setOptionO(config, b);
    }
    
    @Override
    public boolean isEnabled(){
    	return ChartWindowConfig.isOptionO(config);
    }
    

    @Override
    public void applyTo(TwsChartSettings s) {
        s.setOptionO(isEnabled());
    }

    ChartOptionO(ChartWindowConfig chartWindowConfig) {
        config = chartWindowConfig;
    }
}
