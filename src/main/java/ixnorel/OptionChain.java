package ixnorel;

import jclient.Instrument2;

import jutils.Log;

/**
 * The option chain of an underlying an API client asked for; it ends when cancelled.
 */
public class OptionChain {
    private final Instrument2 underlying;
    private boolean cancelled;

    public OptionChain(Instrument2 underlying) {
        this.underlying = underlying;
    }

    public void cancel() {
        cancelled = true;
        Log.info("API option chain of " + underlying + " cancelled");
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
