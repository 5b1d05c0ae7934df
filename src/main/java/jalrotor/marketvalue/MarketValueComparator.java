/*
 * Sorts market value rows and summary nodes by the text QuoteManager gives for the column's value
 * type. Rows without a position go last, then numbers by amount, then other text in string order.
 */
package jalrotor.marketvalue;

import jalrotor.AccountPosition;
import jalrotor.summary.SummaryNode;

import java.util.Comparator;

import trader.cm.QuoteManager;

/**
 * Orders market value rows by the column's value: numbers by amount, before texts, and rows
 * without a value last.
 */
class MarketValueComparator
   implements Comparator
{

   MarketValueComparator(MarketValueColumn column)
   {
      this.column = column;
   }

   public int compare(Object o1, Object o2)
   {
      String s1 = textOf( o1 );
      String s2 = textOf( o2 );
      if( s1 == null || s2 == null )
      {
         // A null text sorts after any text, and two nulls are equal.
         return s1 == null ? (s2 == null ? 0 : 1) : -1;
      }
      Double d1 = numberOf( s1 );
      Double d2 = numberOf( s2 );
      if( d1 != null && d2 != null )
      {
         // Numeric order puts "9.5" before "12", although in string order "12" would come first.
         return d1.compareTo( d2 );
      }
      if( d1 != null || d2 != null )
      {
         // A number sorts before a text.
         return d1 != null ? -1 : 1;
      }
      return s1.compareTo( s2 );
   }

   private String textOf(Object row)
   {
      AccountPosition position = row instanceof SummaryNode
            ? ((SummaryNode) row).getMarketValue()
            : ((MarketValueRow) row).getPosition();
      return position == null ? null : QuoteManager.keyValue( MarketValueColumn.valueTypeOf( column ), position, false );
   }

   private static Double numberOf(String s)
   {
      try
      {
         // Text that Double.valueOf cannot parse, such as a currency code, yields null and counts
         // as text.
         return Double.valueOf( s );
      }
      catch( NumberFormatException e )
      {
         return null;
      }
   }

   private final MarketValueColumn column;
}
