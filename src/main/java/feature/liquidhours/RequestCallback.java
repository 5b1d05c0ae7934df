/*
 * Answers a contract-details lookup made for a cell. A found contract is asked for its hours under
 * the cell's market key with the original callback, and a lookup error becomes that callback's
 * failure.
 */
package feature.liquidhours;

import jclient.Cell;
import jclient.Instrument2;

import trader.common.data.ContractCallback;

class RequestCallback implements ContractCallback {
   final HoursCallback callback;
   final Cell request;
   final LiquidHoursRequestor owner;

   RequestCallback(LiquidHoursRequestor owner, HoursCallback callback, Cell request) {
      this.owner = owner;
      this.callback = callback;
      this.request = request;
   }

   public void onContract(Instrument2 contract) {
      this.owner.requestForUnitKey(contract, this.callback, this.request.getMarketKey());
   }

   public void onError(String reason) {
      this.callback.onFailure();
   }
}
