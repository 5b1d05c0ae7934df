package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.SubChartPanel;

import java.util.List;
import java.util.Set;

/**
 * Adds to the caller's set the panels whose settings give the session an instrument and whose bar count is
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
    boolean abortFlag = ChartWindowConfig.abortFlag;
    for (SubChartPanel panel : (List<SubChartPanel>) window.getPanels()) {
      if (abortFlag || panel.getChartSettings().getInstrument(
          ChartWindowManager.getClientAccess()) != null) {
        int count = panel.getDataModel().getDataset().getSeriesCount() == 0 ? 0 : panel.getDataModel().getDataset().getItemCount(0);
        if (!abortFlag && count > 0) {
          this.collectedCharts.add(panel);
        } 
      }
      if (abortFlag)
        break; 
    } 
  }
}
