package jalrotor.models;

/**
 * Receives the answer to a request on models and accounts once it arrives.
 */
public interface ResultCallback<T> {
	/**
	 * The type depends on the request: a Boolean for deletes, a list of accounts, or a set of
	 * model names.
	 */
	void onResult( T result);
}
