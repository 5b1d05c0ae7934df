package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refilters the table when another security type is picked.
 */
class SecTypeSelectionListener implements ActionListener {
   final FilterPanel panel;

   SecTypeSelectionListener(FilterPanel panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent e) {
      // Every pick is passed to the panel, including a pick of the same type again.
      FilterPanel.applyIfChangedOf(this.panel);
   }
}
