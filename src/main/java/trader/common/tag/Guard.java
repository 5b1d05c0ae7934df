package trader.common.tag;

/**
 * The control flag the tag widgets check on their way; zero in the program.
 */
final class Guard {
    /**
     * Static, so one value is shared by every class of this package.
     */
    static int flag;

    private Guard() {
    }
}
