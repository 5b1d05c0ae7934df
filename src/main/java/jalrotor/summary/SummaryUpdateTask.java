package jalrotor.summary;

import jalrotor.AccountTagValue;
import jalrotor.AccountPosition;

import jutils.thread.Task;

/**
 * Applies a queued summary update to the model's rows: values of an account, market values, or a
 * reset of all rows.
 */
class SummaryUpdateTask extends Task {
   final SummaryTableModel model;

   SummaryUpdateTask( SummaryTableModel model) {
      this.model = model;
   }

   public void execute( Object update) {
      // Values of an account, market values, or a queued Runnable such as a reset are handled. Any
      // other update is ignored.
      if (update instanceof AccountTagValue[]) {
         SummaryTableModel.applyPositions( model, (AccountTagValue[]) update);
      } else if (update instanceof AccountPosition[]) {
         SummaryTableModel.applyOrders( model, (AccountPosition[]) update);
      } else if (update instanceof Runnable) {
         ((Runnable) update).run();
      }
   }
}
