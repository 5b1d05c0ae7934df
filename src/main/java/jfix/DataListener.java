package jfix;

/**
 * Is told when an account's model data changes, and when it is forgotten to be asked again.
 */
public interface DataListener {

    void onDataReset();

    /**
     * Called with the account's data each time its model data changes.
     */
    void onDataChanged(AccountData data);
}
