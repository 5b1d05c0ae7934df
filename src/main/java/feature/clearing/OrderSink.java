package feature.clearing;

import jalrotor.defaults.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * Takes the clearing chosen for an order: its firm, its route id, its account and the link and
 * error that came with it.
 */
public interface OrderSink {
    void clearingChanged(Clearing clearing, String routeId, AccountSpec accountSpec, String linkSpec, String error, boolean refresh);

    /**
     * Only forwards, so implementors override clearingChanged to see both calls.
     */
    default void accept(Clearing clearing, String routeId, AccountSpec accountSpec, String linkSpec, String error, boolean refresh) {
        clearingChanged(clearing, routeId, accountSpec, linkSpec, error, refresh);
    }
}
