package jalrotor.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Takes the columns of the portfolio layout again when the layout changes.
 */
class LayoutChangeListener implements ChangeListener {
   final PortfolioTable table;

   /**
    * The table takes the columns again on every change the layout fires, whatever the change.
    */
   LayoutChangeListener( PortfolioTable table) {
      this.table = table;
   }

   public void stateChanged( ChangeEvent event) {
      table.onModelStructureChanged();
   }
}
