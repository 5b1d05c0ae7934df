package jutils.health;

/**
 * The display settings of the panels that open and close: in popup mode an opened panel floats
 * over the window instead of pushing its content down. The "popup.mode" setting turns it on.
 */
public class HealthSettings {
    public static boolean isPopupMode() {
        // Boolean.getBoolean reads a system property: true only when "popup.mode" is set to
        // "true", ignoring case.
        return Boolean.getBoolean("popup.mode");
    }
}
