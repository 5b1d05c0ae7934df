/*
 * Selection listener that asks the toolbar settings panel to refresh its state on every selection
 * change, ignoring the event itself.
 */
package cybezo.settings;

import feature.selector.SelectionEvent;
import feature.selector.SelectionListener;

class ToolbarSelectionListener
  implements SelectionListener {
  final ChartToolbarSettingsPanel page;
  
  ToolbarSelectionListener(ChartToolbarSettingsPanel page) {
    this.page = page;
  }

  public void selectionChanged(SelectionEvent ev) {
    ChartToolbarSettingsPanel.refreshState(this.page);
  }
}
