/*
 * Binds chart option Q to a ChartWindowConfig. setEnabled and isEnabled go through
 * ChartWindowConfig's static option Q accessors. applyTo copies the value read at call time into a
 * TwsChartSettings.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

class ChartOptionQ extends ChartOptionBinding {
    final ChartWindowConfig config;
    
    @Override
    public void setEnabled(boolean b){
    	ChartWindowConfig.setOptionQ(config, b);
    }
    
    @Override
    public boolean isEnabled(){
    	return ChartWindowConfig.isOptionQ(config);
    }
    
    @Override
    public void applyTo(TwsChartSettings s) {
        s.setOptionQ(isEnabled());
    }

    ChartOptionQ(ChartWindowConfig chartWindowConfig) {
        config = chartWindowConfig;
    }
}
