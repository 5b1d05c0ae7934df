/*
 * Runnable that updates a PortfolioTableModel from its pending state, choosing the work by
 * refreshModeOf. Mode 0 applies the pending rows and keys in one applyUpdate call, mode 1 rebuilds
 * all rows, and mode 2 resorts the existing rows.
 */
package jalrotor.portfolio;

class ModelRefreshTask implements Runnable {
   final PortfolioTableModel model;

   ModelRefreshTask(PortfolioTableModel model) {
      this.model = model;
   }

   public void run() {
      int flag = PortfolioTable.modeFlag;
      // With modeFlag 0, a disposed model is left untouched and the task returns at once.
      int mode = this.model.isDisposed() ? 1 : 0;
      if(flag == 0) {
         if(mode != 0) {
            return;
         }

         mode = PortfolioTableModel.refreshModeOf(this.model);
      }

      // Dispatches on the model's refresh mode; any other mode just fires a data change.
      if(flag == 0) {
         if(mode == 0) {
            this.model.applyUpdate(PortfolioTableModel.pendingRowsOf(this.model), PortfolioTableModel.pendingKeysOf(this.model));
            if(flag == 0) {
               return;
            }
         }

         mode = PortfolioTableModel.refreshModeOf(this.model);
      }

      int expected = 1;
      PortfolioTableModel target;
      if(flag == 0) {
         if(mode == expected) {
            this.model.rebuildRows();
            if(flag == 0) {
               return;
            }
         }

         target = this.model;
         if(flag != 0) {
            target.fireTableDataChanged();
            return;
         }

         mode = PortfolioTableModel.refreshModeOf(target);
         expected = 2;
      }

      if(mode == expected) {
         // Resorting keeps the current row set and only changes its order, so it needs no rebuild.
         this.model.resortRows();
         if(flag == 0) {
            return;
         }
      }

      target = this.model;
      target.fireTableDataChanged();
   }
}
