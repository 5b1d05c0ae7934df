/*
 * Action listener that restores the toolbar settings panel to its defaults whenever it fires,
 * ignoring the event details.
 */
package cybezo.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarResetListener implements ActionListener {
  final ChartToolbarSettingsPanel page;
  
  ToolbarResetListener(ChartToolbarSettingsPanel page) {
    this.page = page;
  }

  public void actionPerformed(ActionEvent ev) {
    ChartToolbarSettingsPanel.resetToDefaults(this.page);
  }
}
