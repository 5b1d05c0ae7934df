/*
 * Defines the market value summary layout, keyed by the ledger key. update and reset do nothing,
 * and toggling a column keeps required columns visible.
 */
package jalrotor.marketvalue;

import jalrotor.summary.SummaryLayout;

import java.util.ArrayList;
import java.util.Observable;

import jtable.basic.IColumn;

public class MarketValueSummaryLayout
   extends SummaryLayout
{

   @Override
   public String getLayoutName()
   {
      return "MARKET_VALUE_SUMMARY_LAYOUT";
   }

   @Override
   public ArrayList getKeys()
   {
      // A new list is built on each call.
      ArrayList keys = new ArrayList();
      keys.add( "$LEDGER" );
      return keys;
   }

   @Override
   public void update(Observable observable, Object arg)
   {

   }

   @Override
   public void toggleColumn(int index)
   {
      IColumn column = getColumn( index );
      boolean shown = column.shown();
      // Example: a shown required column stays shown, a shown optional column is hidden, and a
      // hidden column is always shown.
      if( shown )
      {
         // a required column stays shown
         shown = column.isRequired();
      }
      else
      {
         shown = true;
      }
      column.setShown( shown );
      fireColumnsChanged( index, index );
   }

   /**
    * Returns whatever the factory's createSummaryLayout produces.
    */
   public static MarketValueSummaryLayout getInstance()
   {
      return MarketValueLayoutFactory.createSummaryLayout();
   }

   @Override
   public void reset()
   {

   }


   private static final String LAYOUT_NAME = "MARKET_VALUE_SUMMARY_LAYOUT";
   public static final String LEDGER_KEY  = "$LEDGER";
}
