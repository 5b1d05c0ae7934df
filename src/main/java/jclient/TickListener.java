package jclient;

/**
 * A listener of an instrument's ticks, subscribed per tick field; like every market-data
 * listener it is a ClientUbInterface, which is how the subscriptions hold it.
 */
public interface TickListener extends ClientUbInterface {
    /** A generic tick of the contract came; a listener that ignores ticks keeps this. */
    default void onUpdate(RecordEvent event) {
    }

}
