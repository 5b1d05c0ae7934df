package jalrotor.portfolio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Opens the portfolio rows' menu on the table at the platform's popup click.
 */
class PortfolioPopupListener extends MouseAdapter {
   final PortfolioTable table;

   PortfolioPopupListener( PortfolioTable table) {
      this.table = table;
   }

   /**
    * Platforms differ on whether press or release is the popup trigger, so both are checked.
    */
   public void mousePressed( MouseEvent e) {
      if( e.isPopupTrigger()) {
         table.showPopupMenu( e);
      }
   }

   public void mouseReleased( MouseEvent e) {
      if( e.isPopupTrigger()) {
         table.showPopupMenu( e);
      }
   }
}
