package jalrotor.models;

import java.util.Set;

import jutils.Log;

/**
 * Passes the answer on later, through Log.invokeLater, rather than on the calling thread.
 */
class SafeModelsCallback implements ModelsCallback {
	final ModelsCallback callback;

	SafeModelsCallback( ModelsCallback callback) {
		this.callback = callback;
	}

	@Override public void onModels( final String account, final Set models) {
		// Returns at once. The same set object is passed later, so changes made to it meanwhile
		// show up.
		Log.invokeLater( new Runnable() {
			public void run() {
				callback.onModels( account, models);
			}
		});
	}
}
