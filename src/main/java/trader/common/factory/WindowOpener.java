package trader.common.factory;

/**
 * Opens the window of a factory and tells whether it is open.
 */
public interface WindowOpener {

    boolean isOpen();

    void open();
}
