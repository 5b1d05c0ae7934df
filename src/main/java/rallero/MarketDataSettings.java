package rallero;

import obtator.belvalio.SettingsStore;

/** The settings store that market data requests take their options from. */
public class MarketDataSettings {
    /**
     * This is static and volatile: one store serves every instance and is visible across threads.
     */
    private static volatile SettingsStore current;

    public static void apply(SettingsStore settings) {
        current = settings;
    }

    public static SettingsStore get() {
        return current;
    }

    /** Market data requests are set up once a settings store has been applied */
    public boolean isEnabled() {
        return current != null;
    }

    /**
     * Entries are keyed by conid, so every Instrument2 with the same conid shares the frozen mark
     * within this instance.
     */
    private final java.util.Set<Integer> frozen = new java.util.HashSet<Integer>();
    private final DelayedDataRequester requester = new DelayedDataRequester();

    /** The contract's data can be frozen while it is live. */
    public boolean isFreezable(jclient.Instrument2 contract) {
        return contract.getAccess().isLive() && !isFrozen(contract);
    }

    public synchronized boolean isFrozen(jclient.Instrument2 contract) {
        return frozen.contains(contract.getConid());
    }

    /** Marks the contract's data as frozen by the user, or live again. */
    public synchronized void setFrozen(boolean on, jclient.Instrument2 contract) {
        if (on) {
            frozen.add(contract.getConid());
        } else {
            frozen.remove(contract.getConid());
        }
    }

    /**
     * A contract is linked to another when it is that contract or a derivative of it, so their
     * data is frozen together.
     */
    public boolean isLinked(jclient.Instrument2 contract, jclient.Instrument2 other) {
        // Only one level is followed, and the order matters: isLinked(underlying, derivative) is
        // true, while isLinked(derivative, underlying) is false.
        return other.getConid() == contract.getConid()
                || (other.getUnderlying() != null && other.getUnderlying().getConid() == contract.getConid());
    }

    /** asks for the delayed data of contracts */
    public DelayedDataRequester getRequester() {
        return requester;
    }

    /** the market data lines the user has: the standard hundred */
    private int maxLines = 100;

    public int getMaxLines() {
        return maxLines;
    }
}
