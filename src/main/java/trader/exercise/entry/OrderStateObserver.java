/*
 * Watches one submitted exercise order and reports it once to the frame. Accepted calls
 * confirmOrder; rejected or cancelled calls rejectOrder. Both cases unwatch the cell, and every
 * other state is ignored.
 */
package trader.exercise.entry;

import jalrotor.defaults.AccountSpec;

import java.util.Observable;
import java.util.Observer;

import jclient.Cell;

import jfix.FixOrderState;

/**
 * Listener for receiving information on order request.
 */
final class OrderStateObserver implements Observer {
	
	private final int quantity;
	private final AccountSpec account;
	private final ExerciseEntryFrame dialog;
	
	OrderStateObserver(int quantity, AccountSpec account, ExerciseEntryFrame dialog) {
		this.quantity = quantity;
		this.account = account;
		this.dialog = dialog;
	}

	/** 
	 * Called when the state of the submitted exercise order changes.
	 */
	public void update(Observable o, Object obj) {
		// The notification argument must be the order Cell, or this cast throws.
		Cell cell = (Cell)obj;
		FixOrderState state = cell.getState();
		if (state == FixOrderState.ACCEPTED) {
			dialog.confirmOrder(account, quantity, false);
			cell.unwatch(this);
		} else if (state == FixOrderState.REJECTED
			||
			state == FixOrderState.CANCELLED
		) {
			dialog.rejectOrder(account, "Order rejected by CCP");
			cell.unwatch(this);
		}
	}
}
