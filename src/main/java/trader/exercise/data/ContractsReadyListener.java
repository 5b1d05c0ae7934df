package trader.exercise.data;

/**
 * Told when the exercise model has built its option positions, all or some of them.
 */
public interface ContractsReadyListener {
    /**
     * Called once per registration, after the model's rows are built.
     */
    void onContractsReady();

    void onContractsPartiallyReady();
}
