package trader.option;

/**
 * A window of the option trader.
 */
public interface OptionWindow {
    /**
     * This matches Component.isVisible(), so a Swing window gets it without code of its own.
     */
    boolean isVisible();
}
