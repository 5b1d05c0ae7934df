/*
 * Shows the currency of each market value row, or the segment label for a segmented account other
 * than the selected one, drawn in a bold table font.
 */
package jalrotor.marketvalue;

import jalrotor.AccountPosition;
import jalrotor.base.AccountStyles;
import jalrotor.defaults.AccountSpec;

import java.awt.Component;

import jclient.ClientContext;

import jtable.basic.TableView;

import jutils.Log;

class MCurrencyColumn
   extends MarketValueColumn
{

   MCurrencyColumn()
   {
      // Value type 0 with label alignment 2. Because totals are off, the base render always draws
      // getText.
      super( "Currency", "M_Currency_Tip", 10, 0, 2 );
   }

   @Override
   public boolean isIncludedInTotals()
   {
      return false;
   }

   @Override
   public String getText(AccountPosition position, Object row)
   {
      ClientContext context = ClientContext.instance();
      if( row instanceof MarketValueRow )
      {
         // the results of these calls are not used
         if( ((MarketValueRow) row).isAggregate() )
         {
            CurrencyText.normalize( super.getText( position, row ) );
         }
         else
         {
            AccountSpec.labelOf( position.getAccountSpec().getSegment() );
         }
      }

      // Example: a segmented position shown while another account is selected displays its segment
      // label instead of the currency.
      AccountSpec spec = position.getAccountSpec();
      if( spec.hasSegment() && !Log.equal( spec, context.getSelectedAccount() ) )
      {
         return AccountSpec.labelOf( spec.getSegment() );
      }

      return CurrencyText.normalize( super.getText( position, row ) );
   }

   @Override
   public void render(TableView view, Object row, Component component,
                      boolean isSelected, boolean hasFocus)
   {
      super.render( view, row, component, isSelected, hasFocus );
      // The font is set after super.render so the bold font is not replaced.
      component.setFont( AccountStyles.boldFont( ClientContext.instance().getTableFont() ));
   }

   @Override
   public boolean isRequired()
   {
      // Being required, this column is never hidden by the summary layout's toggleColumn.
      return true;
   }
}
