package solleza.settings;

import belvalio.chart.TwsGraphSettings;

/**
 * Rules on graph settings that the chart data requests follow.
 */
public final class GraphSettingsUtil {
    /** A graph has history to ask for when it has a contract and a bar size */
    public static boolean isHistorySupported(TwsGraphSettings gs) {
        // Both must hold; gs itself must not be null.
        return gs.isAvailable() && gs.getBarSize() != null;
    }
}
