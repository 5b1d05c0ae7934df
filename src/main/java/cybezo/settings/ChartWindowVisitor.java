package cybezo.settings;

import com.ib.chart.ChartWindow;

import jclient.TradeComponent;

import trader.common.ComponentFilter;

/**
 * Handed every open window by the window collection; visits the chart windows and accepts none,
 * so the walk goes on through all of them.
 */
public abstract class ChartWindowVisitor implements ComponentFilter {
  public abstract void visit(ChartWindow window);

  public boolean accepts(TradeComponent component) {
    // Windows other than chart windows are passed over without a visit.
    if (component instanceof ChartWindow) {
      visit((ChartWindow) component);
    }
    // Always false, even after a visit, so every window is offered.
    return false;
  }
}
