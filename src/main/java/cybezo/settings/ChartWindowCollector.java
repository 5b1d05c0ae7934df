package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartPanel3;

import java.util.List;
import java.util.Set;

/**
 * Adds to the caller's set the panels whose store finds the client access and whose state count is
 * above zero. With abortFlag set, nothing is added and only the first panel is looked at.
 */
class ChartWindowCollector
  extends ChartWindowVisitor
{
  final Set collectedCharts;
  
  ChartWindowCollector(Set collectedCharts) {
    this.collectedCharts = collectedCharts;
  }

  @Override
  public void visit(ChartWindow window) {
    boolean imp = ChartWindowConfig.abortFlag;
    for (ChartPanel3 panel : (List<ChartPanel3>) window.getPanels()) {
      if (imp || panel.getStore().find(
          ChartWindowManager.getClientAccess()) != null) {
        int count = panel.getState().getCount();
        if (!imp && count > 0) {
          this.collectedCharts.add(panel);
        } 
      }
      if (imp)
        break; 
    } 
  }
}
