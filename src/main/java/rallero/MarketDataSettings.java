package rallero;

import obtator.belvalio.SettingsStore;

/** The settings store that market data requests take their options from. */
public class MarketDataSettings {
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

    /** the market data lines the user has: the standard hundred */
    private int maxLines = 100;

    public int getMaxLines() {
        return maxLines;
    }
}
