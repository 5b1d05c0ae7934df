package jalrotor.marketvalue;

import jalrotor.AccountColumn;
import jalrotor.AccountPosition;
import jalrotor.AlertColors;
import jalrotor.ColumnTotals;
import jalrotor.NumberFormatUtil;
import jalrotor.summary.SummaryNode;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import jclient.ClientContext;

import jcolumn.sort.ComparatorSource;
import jcolumn.sort.SortModel;

import jtable.basic.TableView;
import jtable.basic.TextRenderer;

import veldaren.plaf.ColorTheme;

import jutils.Log;

import trader.cm.QuoteManager;
import trader.common.tag.DefaultLocationTag;

/**
 * Base column for market values. valueType selects the quote key and columnIndex2 is the label
 * alignment (SwingConstants) the value is drawn with.
 */
public abstract class MarketValueColumn
   extends AccountColumn
   implements ColumnTotals, ComparatorSource
{

   public int getValueType()
   {
      return valueType;
   }

   public boolean isIncludedInTotals()
   {
      return true;
   }

   public int getPrecision()
   {
      return columnIndex2;
   }

   private boolean isAccountIncluded(AccountPosition accountposition)
   {
      // Only base-currency positions in a convertible currency, and not the "BASE" row itself, are
      // converted for totals.
      return isIncludedInTotals()
            && accountposition != null
            && !accountposition.isNonBaseCurrency()
            && !"BASE".equalsIgnoreCase( accountposition.getCurrency() )
            && getTableStyle().isConvertible( accountposition.getCurrency() );
   }

   public void render(TableView tableview, Object obj, Component component,
                      boolean flag, boolean flag1)
   {
      AccountPosition accountposition;
      if( obj instanceof SummaryNode )
      {
         accountposition = ((SummaryNode) obj).getMarketValue();
         TextRenderer textrenderer = (TextRenderer) component;
         textrenderer.setBackground( flag ? ColorTheme.getInstance().getSummaryBackground() : AlertColors.levelColor( ColorTheme.getInstance().getSummaryBackground(), 0) );

         // Value type 0 on a summary row shows the fund code instead of a number.
         if( valueType == 0 && accountposition.getFundCode() != null )
         {
            renderLabel( columnIndex2, accountposition.getFundCode(), component, false );
            return;
         }
      }
      else
      {
         accountposition = ((OptionChain) obj).getPosition();
      }

      if( isAccountIncluded( accountposition ) )
      {
         String s = QuoteManager.keyValue( valueType, accountposition, false );
         boolean flag3 = false;
         if( Log.hasText( s ))
         {
            // When the parse fails the error is logged and the raw text is shown with the flag
            // false.
            try
            {
               double d = Double.parseDouble( s );
               // Converted from the position's own currency before formatting.
               s = NumberFormatUtil.alignDecimal( getTableStyle().convert( d, accountposition.getCurrency() ), s );
               flag3 = true;
            }
            catch( Exception exception )
            {
               Log.err( exception );
            }
         }
         renderLabel( columnIndex2, s, component, flag3 );
         return;
      }

      // Positions outside totals show unconverted text via getText.
      renderLabel( columnIndex2, getText( accountposition, obj ), component, false );
   }

   public String getText(AccountPosition accountposition, Object obj)
   {
      return QuoteManager.keyValue( valueType, accountposition, true );
   }

   @Override
   public String getTooltip(TableView tableview, Object obj, MouseEvent mouseevent)
   {
      if( obj instanceof SummaryNode )
      {
         return super.getTooltip( tableview, obj, mouseevent );
      }
      // Converted cells name the column header and the base currency in the tooltip.
      if( isIncludedInTotals() && isAccountIncluded( ((OptionChain) obj).getPosition() ) )
      {
         return DefaultLocationTag.COLUMN_TOOLTIP.format( new String[] {
            getHeaderText(), ClientContext.instance().getToggles().getBaseCurrency()
         });
      }
      return super.getTooltip( tableview, obj, mouseevent );
   }

   public Comparator getComparator(SortModel sortmodel)
   {
      return comparator;
   }

   MarketValueColumn(String s, String s1, int i, int j, int k)
   {
      super( s, s1, i );
      valueType = j;
      columnIndex2 = k;
   }

   static int valueTypeOf(MarketValueColumn column)
   {
      return column.valueType;
   }

   private transient int valueType;
   private transient int columnIndex2;
   /**
    * Built before the constructor assigns valueType, so it must read the type from the column when
    * comparing, not when constructed.
    */
   private transient MarketValueComparator comparator = new MarketValueComparator(this);

   public static boolean flagged = false;
}
