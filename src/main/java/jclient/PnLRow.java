package jclient;

import java.awt.Color;
import java.awt.Component;

/**
 * A row of a page that lists positions in sections: a position's row, or the header of a section
 * (such as an account's), whose P&L is that of its section. Its P&L is its position's at the market
 * value the page shows.
 */
public class PnLRow extends Row {
   private final boolean sectionHeader;

   public PnLRow( Contract contract, boolean sectionHeader) {
      super( contract, sectionHeader);
      this.sectionHeader = sectionHeader;
   }

   public boolean isSectionHeader() {
      return sectionHeader;
   }

   /** the row's unrealized P&L, as an amount or in percent of what the position cost; Double.MAX_VALUE without one */
   public double getPnl( boolean percent) {
      // Read again first, so the P&L rests on the portfolio's last report, not on a position
      // cached on the row.
      updateState();
      portfolio.core.PortfolioPosition position = getPosition();
      if( position == null) {
         return Double.MAX_VALUE;
      }
      double value = position.valueIn( getView());
      return percent ? jtable.row.PnlValues.percent( this, value) : jtable.row.PnlValues.amount( this, value);
   }

   /** colours the cell as the P&L goes: a gain green, a loss red */
   public void render( Component c, boolean percent) {
      double pnl = getPnl( percent);
      // An invalid or zero P&L leaves the foreground as it was, so the renderer's own colour
      // shows.
      if( jutils.Log.isValidValue( pnl) && pnl != 0) {
         c.setForeground( pnl > 0 ? GAIN : LOSS);
      }
   }

   private static final Color GAIN = new Color( 0, 160, 0);
   private static final Color LOSS = new Color( 210, 0, 0);
}
