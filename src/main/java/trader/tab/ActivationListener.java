package trader.tab;

/**
 * Told each time its page becomes the active one.
 */
public interface ActivationListener {
    /**
     * Called again on each activation, so the work done here must bear repeating.
     */
    void onActivate();
}
