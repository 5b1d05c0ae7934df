package jalrotor.marketvalue;

import jalrotor.AccountPosition;
import jalrotor.defaults.AccountSpec;

import java.awt.Component;

import javax.swing.table.TableCellEditor;

import jtable.basic.TableView;

import jutils.Log;

import trader.common.document.DocumentField;

/**
 * Value type 2 with precision 4. Display-only in the table, but setValue still shifts balances.
 */
class MTotalCashBalance
   extends MarketValueColumn
{

   MTotalCashBalance()
   {
      super( "Total_Cash_Balance", "M_Cash_Balance_Tip", 10, 2, 4);

   }

   @Override
   public boolean isCellEditable(TableView tableview, Object obj)
   {
      return false;
   }

   @Override
   public TableCellEditor getCellEditor(TableView tableview, Object obj)
   {
      return null;
   }

   @Override
   public void updateEditor(TableView tableview, Object obj,
                                Component component, boolean flag)
   {
      DocumentField documentfield = (DocumentField) component;
      AccountPosition accountposition = (AccountPosition) obj;
      // Shows the raw double as text, e.g. 1234.5.
      documentfield.setText( "" + accountposition.getTotalCashBalance() );
   }

   @Override
   public void setValue(TableView tableview, Object obj, Object obj1)
   {
      AccountPosition accountposition = (AccountPosition) obj;
      double d = accountposition.getTotalCashBalance();
      String s = (String) obj1;
      double d1;
      // Blank input counts as zero. Text that is not a number makes parseDouble throw
      // NumberFormatException.
      if( !Log.hasText( s ))
      {
         d1 = 0.0D;
      }
      else
      {
         d1 = Double.parseDouble( s );
      }
      double d2 = d1;
      AccountPosition accountposition1 = ((MarketValueModel) tableview).findPosition( new AccountSpec( accountposition.getAccountSpec().getAccount(), "Core") );
      // Without a Core position for the same account, neither balance changes.
      if( accountposition1 == null )
      {
         return;
      }

      // the core segment absorbs the change of this balance
      accountposition1.setTotalCashBalance( accountposition1.getTotalCashBalance() - (d2 - d) );
      // Example: old balance 100, new 150, Core drops by 50. Set last so d still holds the old
      // value above.
      accountposition.setTotalCashBalance( d2 );
      tableview.fireTableDataChanged();
   }
}
