package trader.common.factory;

/**
 * Makes the chart windows of a layout; its class names their tab.
 */
public interface ChartFactory {
}
