package veldaren;

import jclient.Instrument2;
import jclient.ShortSaleSlot;
import jclient.record.SnapshotMarketData;

import jutils.Log;

/**
 * Checks that the shares of a short sale can be located before the order is made one: the
 * instrument's shares available to short (its market data) must cover the quantity sold. While
 * the market data has not told how many there are, the sale is let through to the server, which
 * checks it again; an exempt sale needs no locate.
 */
public class ShortSaleValidator {
	/** The slot is filled with the sale's quantities and where its shares are held (1, at the broker). */
	public static boolean validate(ShortSaleSlot slot, ShortSaleSource source) {
		// An invalid quantity is recorded as 0, so the slot gets no invalid number.
		double quantity = Log.isValidValue(source.getQuantity()) ? source.getQuantity() : 0;
		slot.setTotalQuantity(quantity);
		slot.setShortQuantity(quantity);
		slot.setSlot(1);
		// The slot is filled before the exemption check, so an exempt sale still carries its
		// quantities.
		if (slot.isExempt()) {
			return true;
		}
		Instrument2 instrument = source.getInstrument();
		// With no instrument the available shares count as unlimited: MAX_VALUE covers any
		// quantity.
		double available = instrument == null ? Double.MAX_VALUE : instrument.getMarketData().get(SnapshotMarketData.SHORTABLE_SHARES);
		// With no valid count yet the sale passes; a count of 0 fails, even for a quantity of 0.
		return !Log.isValidValue(available) || (available > 0 && available >= quantity);
	}
}
