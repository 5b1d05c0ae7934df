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
}
