package ixnorel;

/**
 * The logging levels of an API connection: 1 logs system messages only, 5 every detail.
 */
class LogLevels {
    static final int SYSTEM = 1;
    static final int DETAIL = 5;

    private LogLevels() {
    }

    /**
     * Inclusive at both ends: 1 through 5 are valid, 0 and 6 are not.
     */
    static boolean isValidLevel(int level) {
        return level >= SYSTEM && level <= DETAIL;
    }
}
