package feature.mt;

/**
 * Receives the answer to a news settings request.
 */
public interface SettingsCallback {
}
