package trader.common.factory;

/**
 * Base of the factory item of a module that keeps one window: the module tells whether the
 * window is open, and shows it.
 */
public abstract class WindowState implements FactoryItem {
}
