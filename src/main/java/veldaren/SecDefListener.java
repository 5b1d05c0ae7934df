/*
 * Receives security definition callbacks for a panel: messages go to the info log, and each
 * response is queued through Log.invokeLater as a SecDefUpdateTask.
 */
package veldaren;

import jclient.ClientContext;
import jclient.SecDefCallback;
import jclient.TradeComponent;
import jsecdef.SecDefResponse;
import jutils.Log;

class SecDefListener implements SecDefCallback {
	final SecDefPanel owner;

	SecDefListener(SecDefPanel owner) {
		this.owner = owner;
	}

	@Override
	public void showMessage(ClientContext context, String message) {
		Log.info(message);
	}

	@Override
	public void process(final SecDefResponse response, ClientContext context,
			TradeComponent tc) {
		Log.invokeLater(new SecDefUpdateTask(this, response));
	}
}
