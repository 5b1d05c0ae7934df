package trader.option.data;

/**
 * Told of each new state of an option trader's data; state 0 is data ready to show.
 */
public interface OptionStateListener {
    /**
     * Only state 0 has a meaning here: the data is ready to show.
     */
    void onStateChanged(int state);
}
