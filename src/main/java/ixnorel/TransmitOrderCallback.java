/*
 * Each row notification logs the owning combo processor and then passes it to
 * SecDefComboProcessor.placeOrderOf.
 */
package ixnorel;

import jclient.Instrument2;
import trader.common.data.RowListener;

class TransmitOrderCallback implements RowListener {
	
	final SecDefComboProcessor owner;
	
	TransmitOrderCallback(SecDefComboProcessor owner) {
		this.owner = owner;
	}

	public void onRow(Instrument2 contract) {
		jutils.Log.info("transmitOrder: " + owner);
		SecDefComboProcessor.placeOrderOf(owner);
	}
}
