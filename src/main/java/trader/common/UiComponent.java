package trader.common;

/**
 * Marks a Swing component built by the trader's own UI code.
 */
public interface UiComponent {
}
