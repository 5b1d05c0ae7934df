package jalrotor.models;

import jfix.CashTransferResponse;

/**
 * Receives the answer to a cash transfer that ModelManager submitted.
 */
public interface CashTransferHandler {
	/**
	 * Called with the server's answer; an empty error text means the transfer went through.
	 */
	void onResponse( CashTransferResponse response);
}
