package jfix;

/**
 * Build numbers the settings upgrades depend on.
 */
public final class UiConstants {
    /** the build that first included FX positions in the portfolio */
    public static final int fxPositionsBuild = 865;

    /** the highest column level the scanner shows: this build, so columns of later builds are left out */
    public static final String MAX_COLUMN_LEVEL = String.valueOf(BuildInfo.VERSION);

    /** the build of the program, as requests to servers state it */
    public static final String VERSION = String.valueOf(BuildInfo.VERSION);

    /** the program's build number */
    public static final int twsVersion = BuildInfo.VERSION;

    /** the build as its files state it ("Build N,"); work builds state "Build 999.9a," */
    public static final String buildFileVersion = "Build " + BuildInfo.VERSION + ",";

    /**
     * No instances. MAX_COLUMN_LEVEL and VERSION hold the same text, and both they and twsVersion
     * follow BuildInfo.VERSION.
     */
    private UiConstants() {
    }
}
