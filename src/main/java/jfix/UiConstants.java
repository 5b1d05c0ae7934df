package jfix;

/**
 * Build numbers the settings upgrades depend on.
 */
public final class UiConstants {
    /** the build that first included FX positions in the portfolio */
    public static final int fxPositionsBuild = 865;

    private UiConstants() {
    }
}
