package jalrotor.summary;

/**
 * Queued on a reset of the summary: drops every row, so the rows come again from the new values.
 */
class ClearRowsTask implements Runnable {
   final SummaryTableModel model;

   ClearRowsTask( SummaryTableModel model) {
      this.model = model;
   }

   public void run() {
      // The rows are dropped before the event, so listeners see an empty model. The rows come back
      // only as new values arrive.
      model.getModel().clear();
      model.fireTableDataChanged();
   }
}
