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
   public boolean isCellEditable(TableView view, Object row)
   {
      return false;
   }

   @Override
   public TableCellEditor getCellEditor(TableView view, Object row)
   {
      return null;
   }

   @Override
   public void updateEditor(TableView view, Object row,
                                Component component, boolean isSelected)
   {
      DocumentField field = (DocumentField) component;
      AccountPosition position = (AccountPosition) row;
      // Shows the raw double as text, e.g. 1234.5.
      field.setText( "" + position.getTotalCashBalance() );
   }

   @Override
   public void setValue(TableView view, Object row, Object value)
   {
      AccountPosition position = (AccountPosition) row;
      double oldBalance = position.getTotalCashBalance();
      String text = (String) value;
      double entered;
      // Blank input counts as zero. Text that is not a number makes parseDouble throw
      // NumberFormatException.
      if( !Log.hasText( text ))
      {
         entered = 0.0D;
      }
      else
      {
         entered = Double.parseDouble( text );
      }
      double newBalance = entered;
      AccountPosition corePosition = ((MarketValueModel) view).findPosition( new AccountSpec( position.getAccountSpec().getAccount(), "Core") );
      // Without a Core position for the same account, neither balance changes.
      if( corePosition == null )
      {
         return;
      }

      // the core segment absorbs the change of this balance
      corePosition.setTotalCashBalance( corePosition.getTotalCashBalance() - (newBalance - oldBalance) );
      // Example: old balance 100, new 150, Core drops by 50. Set last so oldBalance still holds the old
      // value above.
      position.setTotalCashBalance( newBalance );
      view.fireTableDataChanged();
   }
}
