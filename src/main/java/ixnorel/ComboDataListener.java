package ixnorel;

import jclient.Instrument2;
import trader.common.data.DataListener;

/**
 * Places the processor's combo order once the spread's data is there.
 */
class ComboDataListener implements DataListener {
	final SecDefComboProcessor owner;

	ComboDataListener( SecDefComboProcessor owner) {
		this.owner = owner;
	}

	public void onData( Instrument2 instrument) {
		// Called once the spread's data has come; the order is placed from the owner, whatever
		// instrument is passed.
		SecDefComboProcessor.placeOrderOf( owner);
	}

	/** the spread's data did not come: the order is not placed */
	public void onMessage( String message) {
		jutils.Log.warn("Combo order not placed: " + message);
	}
}
