package trader.common;

/**
 * The slot of a book window, where the window holds its depth line.
 */
public class WindowDockSlot extends DockSlot {
    /**
     * The index is passed on to DockSlot unchanged.
     */
    public WindowDockSlot(int index) {
        super(index);
    }
}
