/*
 * Sets a segment's total cash balance through the MTotalCashBalance column of a pending market
 * value model, then checks that the core position of the same account absorbs the difference.
 */
package jalrotor.marketvalue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import jalrotor.AccountPosition;
import jalrotor.PortfolioType;
import jalrotor.defaults.AccountSpec;

import jtable.basic.IColumn;

class MTotalCashBalanceTest {

   @Test
   void totalCashBalanceColumnShiftsAChangedBalanceToTheCoreSegment() throws Exception {
      System.setProperty( "settings.dir", Files.createTempDirectory( "mtcb").toString());
      MarketValueLayout layout = MarketValueLayoutFactory.create();
      MarketValueTableModel model = new MarketValueTableModel( layout, PortfolioType.PENDING);
      AccountPosition segment = position( new AccountSpec( "DU77", "Seg"), 100);
      AccountPosition core = position( new AccountSpec( "DU77", "Core"), 1000);
      model.getRows().addIndexed( new MarketValueRow( segment));
      model.getRows().addIndexed( new MarketValueRow( core));
      // The last MTotalCashBalance in the layout is used; if the layout has none, column stays
      // null and the next call throws NullPointerException.
      IColumn column = null;
      for (int i = 0; i < layout.size(); i++) {
         if (layout.get( i) instanceof MTotalCashBalance) {
            column = (IColumn) layout.get( i);
         }
      }
      // The column reports the segment cell as not editable, yet setValue still applies the new
      // value.
      assertFalse( column.isCellEditable( model, segment));
      column.setValue( model, segment, "150");
      assertEquals( 150, segment.getTotalCashBalance(), 0.001);
      // Raising the segment from 100 to 150 takes the 50 from the core: 1000 - 50 = 950.
      assertEquals( 950, core.getTotalCashBalance(), 0.001);
      model.dispose();
   }

   private static AccountPosition position( AccountSpec spec, double balance) {
      AccountPosition position = new AccountPosition();
      position.setAccountSpec( spec);
      position.setCurrency( "USD");
      position.setTotalCashBalance( balance);
      return position;
   }
}
