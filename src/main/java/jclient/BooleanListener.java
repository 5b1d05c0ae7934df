package jclient;

/**
 * Callback notified with the new value of a boolean flag.
 */
public interface BooleanListener {

    /**
     * Take an action when something has changed to one of the boolean flags.
     *
     * @param newValue the new value
     */
    public void onChanged(boolean newValue);
}
