package rallero.paced;

/**
 * Hears how a paced request ended: its result when first loaded or refreshed later, or a warning
 * or error text.
 */
public interface ResultCallback<T> {
	void notifyLoaded(T result);

	void notifyRefreshed(T result);

	void notifyWarning(String message);

	/**
	 * PacedService sends "Not connected" here when a query cannot be sent.
	 */
	void notifyError(String message);
}
