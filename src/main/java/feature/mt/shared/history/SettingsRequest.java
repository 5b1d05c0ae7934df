package feature.mt.shared.history;

/**
 * A request for the user's news settings.
 */
public class SettingsRequest {
}
