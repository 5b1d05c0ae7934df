/*
 * Action listener that enables the toolbar panel's action button exactly when its check box is
 * selected, using the panel's static accessors.
 */
package cybezo.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarCheckListener
  implements ActionListener {
  final ChartToolbarSettingsPanel page;
  
  ToolbarCheckListener(ChartToolbarSettingsPanel page) {
    this.page = page;
  }

  public void actionPerformed(ActionEvent ev) {
    ChartToolbarSettingsPanel.getActionButton(this.page).setEnabled(
        ChartToolbarSettingsPanel.getCheckBox(this.page).isSelected());
  }
}
