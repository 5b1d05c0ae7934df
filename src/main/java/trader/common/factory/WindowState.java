package trader.common.factory;

/**
 * The factory item of a window module: subclasses report whether the module's window is open
 * and show it when activated.
 */
public abstract class WindowState implements FactoryItem {
}
