/*
 * Implements SettingsBatch for one chart window, applying a list of TwsChartSettings in order
 * through the window's settings manager.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;

import java.util.List;

import belvalio.chart.TwsChartSettings;

class ChartSettingsBatch implements SettingsBatch {
  private final ChartWindow window;
  private final int settingCount;
  
  public ChartSettingsBatch(ChartWindow window) {
    this.window = window;
    // Read once at construction, so getSettingCount reports the manager's count at that moment,
    // not later changes.
    this.settingCount = this.window.getSettingsManager().getSettingCount();
  }
  
  public boolean applySettings(List settings) {
    boolean abort = ChartWindowConfig.abortFlag;
    // Without abortFlag, a null or empty list applies nothing and returns false; otherwise every
    // entry is applied in list order and true is returned.
    if (abort || settings != null) if (abort || !settings.isEmpty()) {
        for (TwsChartSettings setting : (List<TwsChartSettings>) settings) {
          this.window.getSettingsManager().applySettings(setting);
          if (abort)
            break; 
        } 
        return true;
      }  
    return false;
  }

  public int getSettingCount() {
    return this.settingCount;
  }
}
