/*
 * Gathers the account sets returned for each account of an allocation into one shared set. Once
 * every account has answered, it passes the combined set on to the outer callback.
 */
package jalrotor.models;

import java.util.Set;

import jutils.Log;

class AccountListCallback implements ResultCallback<Set> {
	final ModelManager manager;
	final String accountName;
	final Set accounts; 
	final Set pendingAccounts;
	final ResultCallback callback;
	
	AccountListCallback( ModelManager manager, String account, Set allAccounts, Set pendingAccounts, ResultCallback callback) {
		this.manager = manager;
		this.accountName = account;
		this.accounts = allAccounts;
		this.pendingAccounts = pendingAccounts;
		this.callback = callback;
	}
	
	@Override public void onResult( final Set entries) {
		
		Log.logf( " account list are %s %s", new Object[]{ accountName, entries });
		
		// Locking the shared set keeps the add and the pending-name removal together when several
		// accounts answer on different threads.
		synchronized( accounts) {
			this.accounts.addAll( entries);
			// Each instance removes only its own account name, so the pending set empties after
			// every account has replied.
			this.pendingAccounts.remove( this.accountName);
		}
		
		if (this.pendingAccounts.isEmpty() ) {
			callback.onResult( this.accounts);
		}
	}
}
