/*
 * Portfolio popup variant that, for editable tables, adds ticker creation and last-liquidation
 * items. It enables the delete item only when every selected row's account can be modified.
 */
package jalrotor.portfolio;

import javax.swing.JMenuItem;

import pelbetec.selection.SelectionProvider;

import ji18n.Language;

class SecurityPopupMenu extends PortfolioPopupMenu {
   private JMenuItem createTickerItem;
   private JMenuItem setLiquidationItem;
   private JMenuItem removeLiquidationItem;
   final PortfolioTable table;

   SecurityPopupMenu(PortfolioTable table, SelectionProvider provider, boolean editable) {
      super(table, provider, editable);
      this.createTickerItem = new JMenuItem(Language.getString("Create_Ticker"));
      this.setLiquidationItem = new JMenuItem(Language.getString("Set_last_liquidation"));
      this.removeLiquidationItem = new JMenuItem(Language.getString("Remove_last_liquidation"));
      this.table = table;
      // With modeFlag 0, a table that is not editable gets none of the three items and none of
      // their listeners.
      if(PortfolioTable.modeFlag == 0) {
         if(!editable) {
            return;
         }

         this.add(this.createTickerItem);
         this.add(this.setLiquidationItem);
         this.add(this.removeLiquidationItem);
         this.createTickerItem.addActionListener(new CreateTickerListener(this));
         this.setLiquidationItem.addActionListener(new SetLiquidationListener(this, table));
      }

      this.removeLiquidationItem.addActionListener(new RemoveLiquidationListener(this, table));
   }

   /**
    * With modeFlag 0, delete is enabled only if at least one row is selected and each selected
    * row's account passes canModify. Null or empty input disables it. For example, rows {2, 5}
    * where row 5's account cannot be modified stop the loop at 5 and disable delete.
    */
   public void updateSelection(int[] rows) {
      int flag = PortfolioTable.modeFlag;
      int[] selected = rows;
      int count;
      check: {
         if(flag == 0) {
            if(selected == null) {
               count = 0;
               break check;
            }

            selected = rows;
         }

         count = selected.length;
         if(flag == 0) {
            if(count >= 1) {
               count = 1;
            } else {
               count = 0;
            }
         }
      }

      int allowed = count;
      if(flag == 0) {
         if(allowed != 0) {
            int[] indexes = rows;
            int length = indexes.length;
            int position = 0;

            do {
               if(position >= length) {
                  break;
               }

               int rowIndex = indexes[position];
               // Each index is looked up in the table's portfolio model, and the loop ends at the
               // first row that fails the check.
               PortfolioRow row = this.table.getPortfolioTableModel().getRow(rowIndex);
               if(flag != 0) {
                  return;
               }

               if(flag == 0) {
                  if(!this.account().getTradingPermissions().canModify(row.getAccountId())) {
                     allowed = 0;
                     if(flag == 0) {
                        break;
                     }
                  }

                  ++position;
               }
            } while(flag == 0);
         }

         this.deleteItem.setEnabled(allowed != 0);
      }
   }
}
