/*
 * Runnable that turns on column index 13 in a model's column layout and then reapplies that
 * layout.
 */
package jalrotor.portfolio;

class ColumnLayoutTask implements Runnable {
   final PortfolioTableModel model;

   ColumnLayoutTask(PortfolioTableModel model) {
      this.model = model;
   }

   public void run() {
      int flag = PortfolioTable.modeFlag;
      PortfolioLayout layout = PortfolioTableModel.layoutOf(this.model);
      if(flag == 0) {
         if(layout == null) {
            return;
         }

         layout = PortfolioTableModel.layoutOf(this.model);
      }

      if(flag == 0) {
         // With modeFlag 0, the task stops if the model has no layout, and apply runs only when
         // enableColumn reports a change.
         if(!layout.enableColumn(13, true)) {
            return;
         }

         layout = PortfolioTableModel.layoutOf(this.model);
      }

      layout.apply();
   }
}
