package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The More and Fewer buttons: saves the choice, shows the expanded grid or the compact field, carries
 * the typed symbol over to the field now shown and applies the criteria of the new view.
 */
class OptionsToggleListener implements ActionListener {
   final FilterPanel panel;

   OptionsToggleListener(FilterPanel panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent e) {
      // The same listener serves both buttons, so the source tells which view to show.
      boolean more = e.getSource() == FilterPanel.moreButtonOf(this.panel);
      // The text is read before the toggle so it can be copied into the field shown next.
      String text = FilterPanel.filterTextOf(this.panel);
      FilterPanel.uiSettings().setShowMoreOptions(more);
      FilterPanel.leftPanelOf(this.panel).setVisible(more);
      FilterPanel.fewerButtonOf(this.panel).setVisible(more);
      FilterPanel.rightPanelOf(this.panel).setVisible(!more);
      FilterPanel.moreButtonOf(this.panel).setVisible(!more);
      // Marked as updating so the copied text is not taken for typing; the finally block clears
      // the mark even when setText throws.
      FilterPanel.setUpdating(this.panel, true);
      try {
         (more ? FilterPanel.leftFilterOf(this.panel) : FilterPanel.rightFilterOf(this.panel)).getEditor().setText(text);
      } finally {
         FilterPanel.setUpdating(this.panel, false);
      }
      // The view's criteria differ from the other's, so they are applied even with the same symbol.
      FilterPanel.clearAppliedFilterOf(this.panel);
      FilterPanel.filterChangedOf(this.panel);
      FilterPanel.refreshTableOf(this.panel);
      this.panel.revalidate();
   }
}
