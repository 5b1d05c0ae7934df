package jalrotor.marketvalue;

import jalrotor.AccountPosition;
import jalrotor.base.AccountStyles;
import jalrotor.defaults.AccountSpec;

import java.awt.Component;

import jclient.ClientContext;

import jtable.basic.TableView;

import jutils.Log;

/**
 * Currency column, value type 0 with precision 2. It is left out of totals, so render shows
 * getText.
 */
class MCurrencyColumn
   extends MarketValueColumn
{

   MCurrencyColumn()
   {
      super( "Currency", "M_Currency_Tip", 10, 0, 2 );
   }

   @Override
   public boolean isIncludedInTotals()
   {
      return false;
   }

   @Override
   public String getText(AccountPosition accountposition, Object row)
   {
      ClientContext clientcontext = ClientContext.instance();
      if( row instanceof OptionChain )
      {
         // the results of these calls are not used
         if( ((OptionChain) row).isAggregate() )
         {
            CurrencyText.normalize( super.getText( accountposition, row ) );
         }
         else
         {
            AccountSpec.labelOf( accountposition.getAccountSpec().getSegment() );
         }
      }

      AccountSpec accountspec = accountposition.getAccountSpec();
      // A segment position shows its segment label unless it is the selected account. Otherwise
      // the normalized currency text is shown.
      if( accountspec.hasSegment() && !Log.equal( accountspec, clientcontext.getSelectedAccount() ) )
      {
         return AccountSpec.labelOf( accountspec.getSegment() );
      }

      return CurrencyText.normalize( super.getText( accountposition, row ) );
   }

   @Override
   public void render(TableView tableview, Object row, Component component,
                      boolean isSelected, boolean hasFocus)
   {
      super.render( tableview, row, component, isSelected, hasFocus );
      // Applied after super.render so the bold table font overrides whatever font the superclass
      // set.
      component.setFont( AccountStyles.boldFont( ClientContext.instance().getTableFont() ));
   }

   @Override
   public boolean isRequired()
   {
      return true;
   }
}
