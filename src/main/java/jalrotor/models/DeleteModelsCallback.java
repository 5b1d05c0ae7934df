package jalrotor.models;

import jalrotor.defaults.AccountSpec;

import java.util.Set;

/**
 * The answer to one delete of a deleteModels call. The deletes share the set of models still to
 * go: the last success reports true; the first failure reports false and ends the wait.
 */
class DeleteModelsCallback implements ResultCallback {
	final ModelManager manager;
	final ResultCallback callback;
	final Set modelsToDelete;
	final AccountSpec spec;

	DeleteModelsCallback( ModelManager manager, ResultCallback callback, Set modelsToDelete, AccountSpec spec) {
		this.manager = manager;
		this.callback = callback;
		this.modelsToDelete = modelsToDelete;
		this.spec = spec;
	}

	@Override public void onResult( Object result) {
		boolean report;
		boolean success = Boolean.TRUE.equals( result);
		synchronized( modelsToDelete) {
			if (success) {
				// Only the removal of a spec still pending counts, so a repeated answer or one
				// after a failure reports nothing.
				report = modelsToDelete.remove( spec) && modelsToDelete.isEmpty();
			} else {
				// The first failure reports false and clears the set; later answers then find it
				// empty and stay silent.
				report = !modelsToDelete.isEmpty();
				modelsToDelete.clear();
			}
		}
		// Reported outside the lock, so the callback never runs while the set is held.
		if (report)
			callback.onResult( Boolean.valueOf( success));
	}
}
