package feature.market;

/**
 * The size a cell shows and how it moved from the size shown before it.
 */
public class SizeDisplayData {
    /**
     * Starts unknown, so the first update never counts as a move.
     */
    private double size = Double.MAX_VALUE;
    private ISizeDisplay$UpdateType updateType = ISizeDisplay$UpdateType.NONE;

    /** Takes the size now shown; a size that is not known (Double.MAX_VALUE) moves nothing. */
    public synchronized void update(double newSize) {
        if (newSize == Double.MAX_VALUE || size == Double.MAX_VALUE || newSize == size) {
            // An unchanged size keeps the last movement; an unknown size on either side resets it
            // to NONE. For example, 100 then 120 gives UP, 120 again stays UP, and MAX_VALUE gives
            // NONE.
            updateType = newSize == size ? updateType : ISizeDisplay$UpdateType.NONE;
        } else {
            updateType = newSize > size ? ISizeDisplay$UpdateType.UP : ISizeDisplay$UpdateType.DOWN;
        }
        size = newSize;
    }

    public synchronized ISizeDisplay$UpdateType getUpdateType() {
        return updateType;
    }
}
