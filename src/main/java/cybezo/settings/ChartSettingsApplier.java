/*
 * Visitor that pushes one TwsChartSettings object into each chart window it visits; hidden windows
 * are skipped unless abortFlag is set.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;

import belvalio.chart.TwsChartSettings;

class ChartSettingsApplier
  extends ChartWindowVisitor
{
  final TwsChartSettings settings;
  
  ChartSettingsApplier(TwsChartSettings settings) {
    this.settings = settings;
  }

  @Override
  public void visit(ChartWindow window) {
    if (ChartWindowConfig.abortFlag || window.isVisible()) {
      window.applySettings(this.settings);
    }
  }
}
