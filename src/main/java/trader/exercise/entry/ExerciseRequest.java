/*
 * Fills an order cell created by ExerciseEntryFrame.sendOrder as an exercise order and transmits
 * it. submit sets the quantity, the exercise action and a zero price, then reuses the static
 * helpers of PostComboFixOrderCreationAction to place the account and the user name. It registers
 * the observer and logs the request after transmitting.
 */
package trader.exercise.entry;

import jalrotor.defaults.AccountSpec;

import java.util.Observer;

import jclient.Cell;
import jclient.ClientContext;

import talrenex.AllocationList;

import jibtypes.OrderAction;

import jutils.Log;

import trader.order.OrderSubmitter;
import trader.order.SubmitCallback;

class ExerciseRequest implements OrderSubmitter {

  final int quantity;
  final AllocationList allocations;
  final AccountSpec account;
  final ClientContext settings;
  final String username;
  final int exerciseOrLapseId;
  final Observer observer;
  final int conid;
  
  ExerciseRequest(int quantity, AllocationList allocations, AccountSpec account, ClientContext settings, String username, int exerciseOrLapseId, Observer observer, int conid) {
  	this.quantity = quantity;
  	this.allocations = allocations;
  	this.account = account;
  	this.settings = settings;
  	this.username = username;
  	this.exerciseOrLapseId = exerciseOrLapseId;
  	this.observer = observer;
  	this.conid = conid;
  }
  
  public void submit(Cell cell, SubmitCallback callback) {
    cell.setQuantity(quantity);
    cell.setAction(OrderAction.EXERCISE);
    cell.setPrice(0.0);
    cell.setOrderType('1');
    // The account or allocations are placed first, then the user name for advisor sessions.
    PostComboFixOrderCreationAction.applyAllocations(cell, allocations, account);
    PostComboFixOrderCreationAction.assignAccount(settings, cell, username);
    cell.setExerciseOrLapseId(exerciseOrLapseId);
    // The observer is registered before transmit, so it is in place before the order is sent.
    cell.watch(observer);
    cell.transmit();
    Log.info("Submitted exercise request to CCP: conid="+conid+", quantity="+quantity+", account="+account+", username="+username+", exerciseOrLapseId="+exerciseOrLapseId);
  }

}
