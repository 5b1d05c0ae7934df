package trader.common.factory;

/**
 * How a window factory's window is reached: whether it is open, and opening it.
 */
public interface WindowOpener {
    boolean isOpen();

    /**
     * Opens the window; isOpen tells whether it is already open.
     */
    void open();
}
