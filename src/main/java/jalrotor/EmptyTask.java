package jalrotor;

/**
 * No-op task that performs no action.
 * <p>
 * Used as a placeholder runnable when no operation is needed.
 * </p>
 *
 * @see Runnable
 */
class EmptyTask implements Runnable {

	/**
	 * {@inheritDoc}
	 * Performs no operation.
	 */
	public void run() {
	}
}
