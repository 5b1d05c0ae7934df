package cybezo.settings;

import com.ib.chart.ChartWindow;

import java.util.List;

/**
 * Adds the charts to one open window, up to the charts a window holds at most.
 */
class ExistingWindowLayout implements LayoutPolicy {
  private final ChartWindow window;

  ExistingWindowLayout(ChartWindow window) {
    this.window = window;
  }

  public boolean openCharts(List settingsList) {
    return new ChartSettingsBatch(window).applySettings(settingsList);
  }

  /** The room left in the window */
  public int capacity() {
    // Never below 0: with a maximum of 8 and a window holding 10 settings, the room is 0, not -2.
    return Math.max(0, ChartWindowManager.MAX_CHARTS_PER_WINDOW - window.getSettingsManager().getSettingCount());
  }
}
