package norrivio;

import jclient.Instrument2;
import jclient.OrderCreator;

/**
 * An order attribute that depends on the contract ordered: applied to the order once the contract
 * is known, and refusing a contract it does not fit.
 */
public interface InstrumentAttribute {
	/**
	 * Throws ValidationException when the contract does not fit the attribute.
	 */
	void apply( Instrument2 instrument, OrderCreator creator) throws ixnorel.ValidationException;
}
