package trader.common.factory;

/**
 * Base of a window factory's opener; the factory tells whether its window is open and opens it.
 */
public abstract class AbstractWindowOpener implements WindowOpener {
}
