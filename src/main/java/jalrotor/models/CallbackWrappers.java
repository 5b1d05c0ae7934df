package jalrotor.models;

public final class CallbackWrappers {
	/** Wrap the specified callback in an EDT callback */
	public static ResultCallback wrapOnEdt( ResultCallback callback) {
		// The result is passed on later through Log.invokeLater rather than on the calling thread.
		return new ThreadSafeCallback( callback);
	}
	
	 /** Wrap with client context */
	public static ResultCallback wrapOnClient( ResultCallback callback) {
		// The result is handed to ClientContext.execute rather than delivered on the calling
		// thread.
		return new ClientCallback( callback);
	}
}
