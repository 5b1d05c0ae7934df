/*
 * Keeps the market value column layout current. reorderColumns moves the futures P&L column ahead
 * of the futures option value column once and adds any default columns the layout lacks.
 * updateDrillDown rebuilds the leading drill-down column from the toggles. extractFxCashBalance
 * and restoreFxCashBalance work as a pair, sharing the saved column and its index to take the FX
 * cash balance column out and put it back where it was.
 */
package jalrotor.marketvalue;

import jalrotor.BasicDrillDownColumn;

import java.util.Iterator;

import jclient.ClientContext;

import jtable.basic.IColumn;
import jtable.row.JtsTableLayout;

import trader.cm.Toggles;

public class MarketValueLayout
   extends JtsTableLayout
{

   public String getLayoutName()
   {
      return "MARKET_VALUE_LAYOUT";
   }

   public String getPackageName()
   {
      return "jalrotor.marketvalue";
   }

   /**
    * Brings a loaded layout up to date with the default columns.
    */
   public void initialize()
   {
      reorderColumns();
   }

   public void updateDrillDown()
   {
      // Removing any existing drill-down column first keeps at most one of them.
      IColumn column = findColumn( DRILL_DOWN_ID );
      if( column != null )
      {
         remove( column );
      }
      Toggles toggles = ClientContext.instance().getToggles();
      // The column is added at the front only when toggles are available and enabled and the
      // active account has no segment; listeners are notified in either case.
      if( Toggles.isAvailable() && toggles.isEnabled() && !toggles.getActiveAccount().hasSegment() )
      {
         add( 0, new BasicDrillDownColumn( DRILL_DOWN_ID ) );
      }
      fireLayoutChanged();
   }


   public void reorderColumns()
   {
      int pnlIndex = -1;
      int optionValueIndex = -1;
      for( int index = 0; index < size(); index++ )
      {
         // pnlIndex and optionValueIndex end at the last index of each kind, or -1 when absent.
         if( get( index ) instanceof MFuturesPnl )
         {
            pnlIndex = index;
         }
         else if( get( index ) instanceof MFuturesOptionValue )
         {
            optionValueIndex = index;
         }
      }

      // move the futures P&L column ahead of the futures option value column
      if( pnlIndex >= 0 )
      {
         MFuturesPnl pnlColumn = (MFuturesPnl) get( pnlIndex );
         // State 1 marks the move as done, so it happens once per column. With no option value
         // column, pnlIndex > -1 holds, so only the state is set. Example: P&L at index 5 and
         // option value at index 2 swap to 2 and 5.
         if( pnlColumn.getState() < 1 && pnlIndex > optionValueIndex )
         {
            if( optionValueIndex >= 0 )
            {
               set( pnlIndex, get( optionValueIndex ) );
               set( optionValueIndex, pnlColumn );
            }
            pnlColumn.setState( 1 );
         }
      }

      // insert the default columns that this layout lacks
      int insertAt = 0;
      // Columns are matched by value type. insertAt counts default columns already present, and a
      // missing column is inserted at that count without advancing it; for example, defaults A, B,
      // C over a layout holding only A give A, C, B.
      for( Object column : defaultLayout )
      {
         if( !(column instanceof MarketValueColumn) )
         {
            continue;
         }
         MarketValueColumn defaultColumn = (MarketValueColumn) column;
         if( findColumn( defaultColumn.getValueType() ) != null )
         {
            insertAt++ ;
         }
         else
         {
            add( insertAt, defaultColumn );
         }
      }
   }


   public void extractFxCashBalance()
   {
       // A column already held stays held, so a second call cannot lose it or its index.
       if( m_fxCashBalance != null )
       {
           return;
       }
       m_fxCashBalanceIdx = 0;
       for(Iterator iterator = iterator(); iterator.hasNext();)
       {
           IColumn column = (IColumn)iterator.next();
           if( column instanceof MFxCashBalance )
           {
               m_fxCashBalance = (MFxCashBalance)column;
               // The loop ends right after the removal, so the iterator is not used once the
               // layout has changed. With no such column, the field stays null and the index ends
               // at the column count.
               remove(column);
               break;
           }
           m_fxCashBalanceIdx++ ;
       }
   }

   public void restoreFxCashBalance(){
       if( m_fxCashBalance == null ){
           return;
       }
       // Example: a column taken from index 3 goes back at index 3; clearing the field then allows
       // a new extract.
       add( m_fxCashBalanceIdx, m_fxCashBalance);

       m_fxCashBalance = null;
   }


   private static final int DRILL_DOWN_ID = 7653;
   /**
    * Built once by the factory when the class loads and used as the list of default columns.
    */
   private static final MarketValueLayout defaultLayout = MarketValueLayoutFactory.createMarketValueLayout();
   public static final String LAYOUT_NAME = "MARKET_VALUE_LAYOUT";
   private MFxCashBalance m_fxCashBalance;
   private int m_fxCashBalanceIdx;


}
