package trader.cm;

/**
 * Told when the event it was registered for, under its code, happens.
 */
public interface EventListener {
    /**
     * Carries no event data; the listener reads any state itself.
     */
    void onEvent();
}
