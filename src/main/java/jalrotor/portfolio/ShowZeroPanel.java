/*
 * Row holding the show-zero-positions checkbox for FilterPanel, with an optional help button and
 * trailing glue.
 */
package jalrotor.portfolio;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jhelp.HelpLinks;

import trader.common.tag.TagCheckBox;

class ShowZeroPanel extends JPanel {
   private final TagCheckBox zeroCheckBox = new TagCheckBox("show_zero_position", false);
   final FilterPanel filterPanel;

   ShowZeroPanel(FilterPanel panel) {
      this.filterPanel = panel;
      this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
      this.add(this.zeroCheckBox);
      // With modeFlag 0, the help button appears only when the client shows help. The checkbox
      // then starts from the saved UI setting and gets a ShowZeroListener.
      if(PortfolioTable.modeFlag == 0) {
         if(FilterPanel.client().isHelpVisible()) {
            this.add(HelpLinks.forTopic("usersguidebook_realtimeactivitymonitoring_view_portfolio_values_htm").createButton());
         }

         this.add(Box.createHorizontalGlue());
         this.zeroCheckBox.setSelected(FilterPanel.uiSettings().getShowZeroPosition());
         this.zeroCheckBox.addActionListener(new ShowZeroListener(this, panel));
      }
   }

   static TagCheckBox checkBoxOf(ShowZeroPanel panel) {
      return panel.zeroCheckBox;
   }
}
