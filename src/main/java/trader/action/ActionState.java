package trader.action;

/**
 * Whether the actions of a view may run now: a view with working orders in its activity is busy.
 */
public class ActionState {
    private final boolean enabled;
    private final boolean busy;

    /**
     * The two flags are independent, so a view may be enabled and busy at once.
     */
    public ActionState(boolean enabled, boolean busy) {
        this.enabled = enabled;
        this.busy = busy;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isBusy() {
        return busy;
    }
}
