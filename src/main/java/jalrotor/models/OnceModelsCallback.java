package jalrotor.models;

import java.util.Set;

/**
 * Passes on only the first answer; later ones are dropped.
 */
class OnceModelsCallback implements ModelsCallback {
	final ModelsCallback callback;
	private boolean done;

	OnceModelsCallback( ModelsCallback callback) {
		this.callback = callback;
	}

	@Override public void onModels( String account, Set models) {
		// The flag is set under the lock, so only the first caller gets past it; the call itself
		// runs outside.
		synchronized( this) {
			if (done)
				return;
			done = true;
		}
		callback.onModels( account, models);
	}
}
