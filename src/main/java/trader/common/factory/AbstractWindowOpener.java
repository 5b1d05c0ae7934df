package trader.common.factory;

/**
 * Base of the openers a window factory hands out; subclasses say how the window is opened.
 */
public abstract class AbstractWindowOpener implements WindowOpener {
}
