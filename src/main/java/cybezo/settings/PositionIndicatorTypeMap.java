/*
 * Builds, once at class load, a table indexed by PositionIndicatorType ordinal that gives 1, 2 or
 * 3 for LINE, FIELD and CUSTOM; any other constant keeps 0. Each entry sits in its own try, so a
 * missing constant leaves only its own slot unset.
 */
package cybezo.settings;

/* Maps PositionIndicatorType constants to switch case numbers. */
class PositionIndicatorTypeMap {
    static final int[] SWITCH_CASES = new int[ChartWindowConfig.PositionIndicatorType.values().length];

    static {
        try {
            SWITCH_CASES[ChartWindowConfig.PositionIndicatorType.LINE.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) { }
        try {
            SWITCH_CASES[ChartWindowConfig.PositionIndicatorType.FIELD.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) { }
        try {
            SWITCH_CASES[ChartWindowConfig.PositionIndicatorType.CUSTOM.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored) { }
    }
}
