/*
 * When the show-zero check box is toggled, stores its state in the shared UI settings and then
 * refilters the filter panel's table.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the show-zero-positions choice and refilters the table with it.
 */
class ShowZeroListener implements ActionListener {
   final ShowZeroPanel zeroPanel;
   final FilterPanel panel;

   ShowZeroListener(ShowZeroPanel zeroPanel, FilterPanel panel) {
      this.zeroPanel = zeroPanel;
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent e) {
      // The check box's current state is saved before the refilter below runs.
      FilterPanel.uiSettings().setShowZeroPosition(ShowZeroPanel.checkBoxOf(this.zeroPanel).isSelected());
      FilterPanel.refreshTableOf(this.panel);
   }
}
