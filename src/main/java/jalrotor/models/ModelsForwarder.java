package jalrotor.models;

import java.util.Set;

/**
 * Passes the models of an account on to a ResultCallback.
 */
class ModelsForwarder implements ModelsCallback {
	final ModelManager manager;
	final ResultCallback callback;

	ModelsForwarder( ModelManager manager, ResultCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override public void onModels( String account, Set models) {
		// The account is dropped; the callback gets only the set.
		callback.onResult( models);
	}
}
