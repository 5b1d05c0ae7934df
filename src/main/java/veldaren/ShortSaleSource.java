package veldaren;

import jclient.Instrument2;

/**
 * What a short sale is made of: the instrument sold short and the quantity sold.
 */
public interface ShortSaleSource {
	Instrument2 getInstrument();

	/**
	 * The value may be invalid; the validator then treats the quantity as 0.
	 */
	double getQuantity();
}
