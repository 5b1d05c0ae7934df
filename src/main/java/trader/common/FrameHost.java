package trader.common;

/**
 * The place a restored or new top-level window is put in.
 */
public interface FrameHost {
    /**
     * The slot's number; for DockSlot, getName gives it as text.
     */
    int getIndex();

    String getName();
}
