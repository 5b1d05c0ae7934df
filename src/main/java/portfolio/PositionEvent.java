package portfolio;

import jalrotor.portfolio.PortfolioRow;

import javax.swing.event.ChangeEvent;

/**
 * A position of a portfolio changed: the row carries its new quantity, zero for a closed position.
 */
public class PositionEvent extends ChangeEvent {
   /**
    * Listeners read the new quantity from this row; a closed position sends one with zero.
    */
   private final PortfolioRow row;

   public PositionEvent( Object source, PortfolioRow row) {
      super( source);
      this.row = row;
   }

   public PortfolioRow getRow() {
      return row;
   }
}
