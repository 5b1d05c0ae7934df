/*
 * Shows each sub-chart in its own internal frame on a Swing desktop pane, and maps each chart to
 * its frame so that selection, removal, refresh and tiling can find that frame again. addChart
 * creates the frame and registers the shared frame listener, and removeChart undoes both. onExit
 * lays out the frames that are not iconified as a row, a column or a grid, depending on the tile
 * style. It does nothing when the style is CUSTOM or when there are fewer than two charts. A
 * static helper lets the frame listener map a frame back to its chart.
 */
package com.ib.chart.subchart;

import com.ib.chart.gui.ChartInternalFrame;
import com.ib.chart.gui.SubChartPanel;

import java.awt.Point;
import java.awt.event.ComponentListener;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameListener;

import belvalio.chart.TileStyle;

class DesktopChartView extends SubChartView {

  private final JDesktopPane desktop = new JDesktopPane();
  /**
   * Concurrent map keyed by chart, where putIfAbsent in addChart keeps at most one frame per
   * chart.
   */
  private final ConcurrentMap<SubChartPanel, ChartInternalFrame> frames = new ConcurrentHashMap<>();
  private final ComponentListener componentListener = new DesktopComponentListener(this);
  private final InternalFrameListener internalFrameListener = new DesktopFrameListener(this);

  public DesktopChartView(SubChartHost host) {
    super(host, true);
    desktop.addComponentListener(componentListener);
  }

  @Override
  public void addChart(SubChartPanel chart) {
    ChartInternalFrame frame = new ChartInternalFrame(getHost(), chart);
    // The frame is built before the duplicate check, so on a duplicate it is dropped without init
    // and never reaches the desktop.
    ChartInternalFrame exFrame = frames.putIfAbsent(chart, frame);
    if (exFrame != null) {
      throw new IllegalArgumentException("Already present: " + chart);
    }
    frame.init();
    frame.addInternalFrameListener(internalFrameListener);

    // The chart is placed 20 pixels right and down from the last frame returned by getAllFrames,
    // so a frame at (40, 60) gives (60, 80). On an empty desktop no offset is applied.
    JInternalFrame[] existingFrames = desktop.getAllFrames();
    if (existingFrames.length > 0) {
      Point oldLocation = existingFrames[existingFrames.length - 1].getLocation();
      chart.setLocation(oldLocation.x + 20, oldLocation.y + 20);
    }

    desktop.add(frame);
    frame.setVisible(true);
    frame.toFront();
  }

  @Override
  public void selectChart(SubChartPanel chart) {
    ChartInternalFrame frame = getFrame(chart);
    frame.activate();
  }

  @Override
  public void removeChart(SubChartPanel chart) {
    // Taking the frame out of the map first means an unknown chart throws before the desktop is
    // touched.
    ChartInternalFrame frame = frames.remove(chart);
    if (frame == null) {
      throw new IllegalArgumentException("Unknown subchart: " + chart);
    }
    desktop.remove(frame);
    frame.removeInternalFrameListener(internalFrameListener);
    frame.close();
  }

  private ChartInternalFrame getFrame(SubChartPanel chart) {
    ChartInternalFrame frame = frames.get(chart);
    if (frame == null) {
      throw new IllegalArgumentException("Unknown subchart: " + chart);
    }
    return frame;
  }

  /**
   * Maps a frame back to its chart, and throws for any frame that is not the one registered for
   * that chart.
   */
  private SubChartPanel getChartOf(JInternalFrame frame) {
    if (!(frame instanceof ChartInternalFrame)) {
      throw new IllegalArgumentException("Unknown frame: " + frame);
    }
    SubChartPanel chart = ((ChartInternalFrame) frame).getChart();
    if (frames.get(chart) != frame) {
      throw new IllegalArgumentException("Unknown frame: " + frame);
    }
    return chart;
  }

  @Override
  public void onEnter() {
    for (ChartInternalFrame frame : frames.values()) {
      frame.activate();
    }
  }

  @Override
  public void destroy() {
    desktop.removeComponentListener(componentListener);
    super.destroy();
  }

  @Override
  public JComponent getComponent() {
    return desktop;
  }

  @Override
  public void onRefresh() {
    for (ChartInternalFrame frame : frames.values()) {
      frame.refresh();
    }
  }

  @Override
  public void onExit() {
    TileStyle style = getSubCharts().getStyle();
    if (style == TileStyle.CUSTOM) {
      return;
    }
    // With fewer than two charts no tiling is done, and the single frame keeps its current size
    // and place.
    int count = getSubCharts().size();
    if (count < 2) {
      return;
    }

    int height = desktop.getHeight();
    int width = desktop.getWidth();

    int horizontalCount = 1;
    int verticalCount = 1;
    switch (style) {
      case HORIZONTAL:
        horizontalCount = count;
        verticalCount = 1;
        width /= horizontalCount;
        break;
      case VERTICAL:
        verticalCount = count;
        horizontalCount = 1;
        height /= verticalCount;
        break;
      default:
        // Columns are the ceiling of the square root of count, and rows are however many are
        // needed to hold every chart. For count 5, sqrt gives 2 and 2*2 < 5, so there are 3
        // columns. Then 5/3 = 1 row, and 3*1 < 5 raises it to 2 rows, so on a 900x600 desktop each
        // cell is 300x300.
        horizontalCount = (int) Math.sqrt(count);
        if (horizontalCount * horizontalCount < count) {
          horizontalCount++;
        }
        verticalCount = count / horizontalCount;
        if (horizontalCount * verticalCount < count) {
          verticalCount++;
        }
        width /= horizontalCount;
        height /= verticalCount;
    }

    // idx advances only for frames that are not iconified, so iconified frames leave no gap in the
    // grid.
    int idx = 0;
    for (SubChartPanel chart : getSubCharts()) {
      ChartInternalFrame frame = getFrame(chart);
      if (frame.isIcon()) {
        continue;
      }
      // Cells fill row by row, so with 3 columns idx 4 lands in row 1, column 1, at (width,
      // height).
      int y = idx / horizontalCount;
      int x = idx % horizontalCount;
      idx++;

      frame.setSize(width, height);
      frame.setLocation(new Point(x * width, y * height));
    }
  }

  @Override
  public String getStyleName() {
    return "regular";
  }

  /**
   * Static bridge that lets listener classes in this package resolve a frame's chart.
   */
  static SubChartPanel getChartOf(DesktopChartView view, JInternalFrame frame) {
    return view.getChartOf(frame);
  }
}
