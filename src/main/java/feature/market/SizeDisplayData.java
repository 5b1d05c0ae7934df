package feature.market;

/**
 * The size a cell shows and how it moved from the size shown before it.
 */
public class SizeDisplayData {
    /**
     * Starts unknown, so the first known size moves nothing.
     */
    private double size = Double.MAX_VALUE;
    private SizeUpdateType updateType = SizeUpdateType.NONE;

    /** Takes the size now shown; a size that is not known (Double.MAX_VALUE) moves nothing. */
    public synchronized void update(double newSize) {
        if (newSize == Double.MAX_VALUE || size == Double.MAX_VALUE || newSize == size) {
            // An unchanged size keeps the last move, so 10 to 12 gives UP and a further 12 stays
            // UP; an unknown size on either side gives NONE.
            updateType = newSize == size ? updateType : SizeUpdateType.NONE;
        } else {
            updateType = newSize > size ? SizeUpdateType.UP : SizeUpdateType.DOWN;
        }
        size = newSize;
    }

    public synchronized SizeUpdateType getUpdateType() {
        return updateType;
    }
}
