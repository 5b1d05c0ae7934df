package jalrotor.models;

import jalrotor.defaults.AccountSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import jfix.CashTransferRequest;
import jfix.CashTransferResponse;
import jfix.Transfer;
import jfix.TransferResult;

import jutils.Log;

/**
 * The models of the session's account and the accounts that hold them, as the models page works on them:
 * the requests go through the session's ModelManager to the server.
 */
public class ModelAccounts {
	private final ModelManager manager;

	public ModelAccounts( ModelManager manager) {
		this.manager = manager;
	}

	/** the names of the models of the session's account */
	public Set getModelNames() {
		return manager.getModelAccounts();
	}

	/** Creates the model with its definition, the percent of the account it gets. */
	public void addModel( String modelName, String definition) {
		manager.createModel( modelName, definition);
	}

	/** Gives the callback the list of the model-enabled accounts that hold the model. */
	public void requestModelAccounts( String modelName, ResultCallback callback) {
		ArrayList accounts = new ArrayList();
		// The callback runs on this thread; it gets an empty list when no account holds the model.
		for( Iterator i = manager.getModelEnabledAccounts().iterator(); i.hasNext(); ) {
			String account = (String) i.next();
			if( manager.hasModel( account, modelName)) {
				accounts.add( account);
			}
		}
		callback.onResult( accounts);
	}

	public void removeModelAccount( AccountSpec spec, ResultCallback callback) {
		manager.deleteModel( spec, callback);
	}

	public void removeAccounts( Collection specs, ResultCallback callback) {
		manager.deleteModels( specs, callback);
	}

	/** Loads the models of the account; the callback gets their names. */
	public void loadAccount( String account, ResultCallback callback) {
		manager.loadModels( account, callback);
	}

	/**
	 * Sends a cash transfer between two models of an account; the listener hears the server's answer.
	 * Positions are moved by the orders themselves, so a transfer of a contract is answered with an error.
	 */
	public void transfer( final Transfer transfer, final TransferResultListener listener) {
		if( !transfer.isCash()) {
			listener.onTransferResult( new TransferResult( transfer.getAccount(), "no transfer of positions: " + transfer));
			return;
		}
		// Each side is named account.model; for example, account U1 with models A and B gives
		// "U1.A" to "U1.B".
		CashTransferRequest request = new CashTransferRequest( transfer.getAccount() + "." + transfer.getFrom(),
				transfer.getAccount() + "." + transfer.getTo(), transfer.getCurrency(), Log.format( transfer.getQuantity()));
		boolean sent = manager.submitCashTransfer( request, new CashTransferHandler() {
			public void onResponse( CashTransferResponse response) {
				// A null error text in the result means the transfer went through.
				listener.onTransferResult( new TransferResult( transfer.getAccount(),
						Log.isEmpty( response.getErrorText()) ? null : response.getErrorText()));
			}
		});
		// The listener still hears a result when the request could not be sent.
		if( !sent) {
			listener.onTransferResult( new TransferResult( transfer.getAccount(), "not sent: " + transfer));
		}
	}
}
