package jalrotor.models;

import java.util.Set;

/**
 * Receives the model names of an account once they are known.
 */
public interface ModelsCallback {
	/**
	 * models are the names of the given account's models.
	 */
	void onModels( String account, Set models);
}
