/*
 * Draws one market value per row, looked up through QuoteManager.keyValue with the column's value
 * type. For positions that pass isAccountIncluded, the value is parsed, converted through the
 * table style and drawn as numeric; all other positions show getText, which subclasses may
 * override. Summary nodes get the summary background and, for value type 0, show a fund code when
 * one is set. Sorting uses one comparator created per column.
 */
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
 * Base column for market values. valueType selects the quote key and labelAlignment is the label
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
      return labelAlignment;
   }

   /**
    * True only when the column counts in totals, the position exists, it is not marked as non-base
    * currency, its currency is not "BASE" in any letter case, and the table style can convert it.
    * Such values are shown converted.
    */
   private boolean isAccountIncluded(AccountPosition position)
   {
      return isIncludedInTotals()
            && position != null
            && !position.isNonBaseCurrency()
            && !"BASE".equalsIgnoreCase( position.getCurrency() )
            && getTableStyle().isConvertible( position.getCurrency() );
   }

   public void render(TableView view, Object row, Component component,
                      boolean isSelected, boolean hasFocus)
   {
      AccountPosition position;
      // Any row that is not a SummaryNode must be a MarketValueRow, or the cast fails.
      if( row instanceof SummaryNode )
      {
         position = ((SummaryNode) row).getMarketValue();
         TextRenderer renderer = (TextRenderer) component;
         // A selected summary row uses the plain summary background; an unselected one gets
         // levelColor of that background with level 0.
         renderer.setBackground( isSelected ? ColorTheme.getInstance().getSummaryBackground() : AlertColors.levelColor( ColorTheme.getInstance().getSummaryBackground(), 0) );

         if( valueType == 0 && position.getFundCode() != null )
         {
            renderLabel( labelAlignment, position.getFundCode(), component, false );
            return;
         }
      }
      else
      {
         position = ((MarketValueRow) row).getPosition();
      }

      if( isAccountIncluded( position ) )
      {
         // This call passes false, while getText passes true.
         String text = QuoteManager.keyValue( valueType, position, false );
         boolean numeric = false;
         if( Log.hasText( text ))
         {
            // When the parse fails the error is logged and the raw text is shown with the numeric flag
            // false.
            try
            {
               double value = Double.parseDouble( text );
               // alignDecimal receives both the converted value and the original text.
               text = NumberFormatUtil.alignDecimal( getTableStyle().convert( value, position.getCurrency() ), text );
               numeric = true;
            }
            catch( Exception exception )
            {
               Log.err( exception );
            }
         }
         renderLabel( labelAlignment, text, component, numeric );
         return;
      }

      // Rows that are not included fall back to getText with non-numeric styling.
      renderLabel( labelAlignment, getText( position, row ), component, false );
   }

   public String getText(AccountPosition position, Object row)
   {
      return QuoteManager.keyValue( valueType, position, true );
   }

   @Override
   public String getTooltip(TableView view, Object row, MouseEvent event)
   {
      if( row instanceof SummaryNode )
      {
         return super.getTooltip( view, row, event );
      }
      // Included rows get a tooltip naming the header and the base currency.
      if( isIncludedInTotals() && isAccountIncluded( ((MarketValueRow) row).getPosition() ) )
      {
         return DefaultLocationTag.COLUMN_TOOLTIP.format( new String[] {
            getHeaderText(), ClientContext.instance().getToggles().getBaseCurrency()
         });
      }
      return super.getTooltip( view, row, event );
   }

   public Comparator getComparator(SortModel sortModel)
   {
      // The sort model is ignored; the same comparator object is returned every time.
      return comparator;
   }

   /**
    * alignment goes to the base column. valueTypeId selects the quote key, and labelAlignment is
    * used for labels and is also the value getPrecision returns.
    */
   MarketValueColumn(String header, String tooltip, int alignment, int valueTypeId, int labelAlignment)
   {
      super( header, tooltip, alignment );
      valueType = valueTypeId;
      this.labelAlignment = labelAlignment;
   }

   static int valueTypeOf(MarketValueColumn column)
   {
      return column.valueType;
   }

   private transient int valueType;
   private transient int labelAlignment;
   /**
    * Created during field initialization with a reference to this column, before the constructor
    * body sets valueType.
    */
   private transient MarketValueComparator comparator = new MarketValueComparator(this);

   public static boolean flagged = false;
}
