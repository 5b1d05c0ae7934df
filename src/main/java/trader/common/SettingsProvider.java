package trader.common;

/**
 * Marks a holder of user settings.
 */
public interface SettingsProvider {
}
