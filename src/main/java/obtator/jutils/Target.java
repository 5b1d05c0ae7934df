package obtator.jutils;

/**
 * Where a command writes its output lines, such as a dialog's text area.
 */
public interface Target {
    /**
     * The only method to implement; print, println, showMessage and show all pass here unchanged.
     */
    void write(String msg);

    default void print(String msg) {
        write(msg);
    }

    default void println(String msg) {
        write(msg);
    }

    /** shows the message in the status line, the same way as a line of output */
    default void showMessage(String msg) {
        write(msg);
    }

    /** shows the message to the user the same way as a line of output */
    default void show(String msg) {
        write(msg);
    }
}
