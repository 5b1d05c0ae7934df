/*
 * Reloads its summary panel whenever any account dimension request arrives, whatever its type or
 * message; all other account events keep the no-op behaviour it inherits.
 */
package jalrotor.summary;

import jalrotor.defaults.AccountSpec;
import jalrotor.NoOpAccountListener;

import jfix.FixDimensionRequest;

class FixRequestListener extends NoOpAccountListener {
   final SummaryView panel;
   
   FixRequestListener( SummaryView panel) {
      this.panel = panel;
   }
   
   @Override
   public void onDimensionRequest(AccountSpec spec, FixDimensionRequest.RequestType status, String message) {
      SummaryView.reload( panel);
   }
}
