package trader.exercise.data;

/**
 * Told when an option position of the exercise model has new data.
 */
public interface ContractListener {
    /** Returns true once the listener is done with the position and can be dropped. */
    boolean contractChanged(OptionPosition contract);

    /**
     * Called for each update, ahead of contractChanged.
     */
    void onContractUpdated(OptionPosition contract);
}
