package contracts;

import jclient.Instrument2;

/**
 * Keeps what the session derives from one contract's settings; told when they change.
 */
public interface ContractHandler {
	/**
	 * Called on each change of the contract's settings; derive again from the instrument each
	 * time.
	 */
	void update(Instrument2 instrument);
}
