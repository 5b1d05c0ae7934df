package obtator.belvalio;

/** Flags the program is started with, as system properties */
public class LaunchFlags {

    /** Whether the program was started with -Dsettings=true */
    public static boolean isEnabled() {
        // True only for "true" in any case. Unset or any other text gives false.
        return Boolean.getBoolean("settings");
    }
}
