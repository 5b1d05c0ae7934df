package jalrotor.models;

import java.util.Set;

/**
 * Merges the models of each member of an allocation; the member that empties the pending set
 * passes the merged models on under the allocation's code.
 */
class ModelsCollector implements ModelsCallback {
	final ModelManager manager;
	final Set models;
	final Set pendingAccounts;
	final ModelsCallback callback;
	final String account;

	ModelsCollector( ModelManager manager, Set models, Set pendingAccounts, ModelsCallback callback, String account) {
		this.manager = manager;
		this.models = models;
		this.pendingAccounts = pendingAccounts;
		this.callback = callback;
		this.account = account;
	}

	@Override public void onModels( String member, Set memberModels) {
		boolean done;
		// The merge and the pending check share one lock on models, so the answer that empties the
		// set reports.
		synchronized( models) {
			models.addAll( memberModels);
			pendingAccounts.remove( member);
			done = pendingAccounts.isEmpty();
		}
		if (done)
			callback.onModels( account, models);
	}
}
