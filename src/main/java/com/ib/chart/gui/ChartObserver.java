package com.ib.chart.gui;

import java.util.Observable;
import java.util.Observer;

/**
* Observes changes and clears the chart's series
*/
class ChartObserver implements Observer {
/**
 * Chart whose series are cleared on every notification, whatever the argument.
 */
final BaseChartPanel p;
ChartObserver(BaseChartPanel p) {
 this.p = p;
}
/**
* Clear series
*/
public void update(Observable o, Object arg) {
p.clearSeries();
}
}
