package obtator.trader.common;

/**
 * A part of a window that offers a right-click menu.
 */
public interface PopupHost {
}
