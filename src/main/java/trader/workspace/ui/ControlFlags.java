package trader.workspace.ui;

/**
 * Switches of the workspace views; skipCheck, off in the program, leaves out the marks and source
 * checks the views make.
 */
final class ControlFlags {
    /**
     * Starts false, the default value of an uninitialized field.
     */
    static boolean skipCheck;

    private ControlFlags() {
    }
}
