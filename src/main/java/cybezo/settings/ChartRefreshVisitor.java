/*
 * Visitor that refreshes the sub-chart panels of a chart window; normally only panels whose
 * controller reports active are refreshed.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.SubChartPanel;

import java.util.List;

class ChartRefreshVisitor
  extends ChartWindowVisitor
{
  @Override
  public void visit(ChartWindow window) {
    boolean abortFlag = ChartWindowConfig.abortFlag;
    for (SubChartPanel panel : (List<SubChartPanel>) window.getPanels()) {
      if (!abortFlag) {
        if (panel.getController().isActive())
          panel.refresh(); 
      } else {
        // With abortFlag set, the first panel is refreshed whatever its controller state, and the
        // loop then stops.
        panel.refresh();
      } 
      if (abortFlag)
        break; 
    } 
  }
}
