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
      // A fresh list each call, holding only the ledger key.
      ArrayList arraylist = new ArrayList();
      arraylist.add( "$LEDGER" );
      return arraylist;
   }

   /**
    * Observer notifications are ignored.
    */
   @Override
   public void update(Observable observable, Object obj)
   {

   }

   @Override
   public void toggleColumn(int i)
   {
      // A hidden column is shown. A shown column is hidden unless it is required.
      IColumn icolumn = getColumn( i );
      boolean flag1 = icolumn.shown();
      if( flag1 )
      {
         // a required column stays shown
         flag1 = icolumn.isRequired();
      }
      else
      {
         flag1 = true;
      }
      icolumn.setShown( flag1 );
      fireColumnsChanged( i, i );
   }

   public static MarketValueSummaryLayout getInstance()
   {
      // Returns whatever the factory creates. Nothing is cached here.
      return MarketValueLayoutFactory.createSummaryLayout();
   }

   @Override
   public void reset()
   {

   }


   private static final String LAYOUT_NAME = "MARKET_VALUE_SUMMARY_LAYOUT";
   public static final String LEDGER_KEY  = "$LEDGER";
}
