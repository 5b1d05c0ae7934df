package feature.disaster;

/**
 * Hears when the disaster recovery state of an underlying's code changes: while it is active,
 * the code's definitions are served from the recovery site and are to be asked for again.
 */
public interface DisasterListener {
    /**
     * Called on the thread that calls DisasterService.setState.
     */
    void onDisasterStateChanged(String code, boolean active);
}
