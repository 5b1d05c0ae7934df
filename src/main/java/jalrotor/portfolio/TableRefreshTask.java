/*
 * Runnable that refreshes the table's view, obtained through PortfolioTable.viewOf.
 */
package jalrotor.portfolio;

class TableRefreshTask implements Runnable {
   final PortfolioTable table;

   TableRefreshTask(PortfolioTable table) {
      this.table = table;
   }

   public void run() {
      PortfolioTable.viewOf(this.table).refresh();
   }
}
