package feature.hedgesvc;

/**
 * Hears how a hedge goes.
 */
public interface HedgeListener {
    /** The hedge's orders were placed. */
    void onReady(HedgeSession session);

    /** The hedge failed; the session is null when none was opened. */
    void onError(HedgeSession session, HedgeError error);
}
