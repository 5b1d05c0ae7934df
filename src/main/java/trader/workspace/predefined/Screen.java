package trader.workspace.predefined;

import java.awt.Rectangle;

import belvalio.ScaleFactor;

/**
 * A screen the layouts run on, by its bounds; the constants are the screens the predefined
 * layouts were drawn for.
 */
public class Screen {
    /** Zero on the first run of the layouts, when every first-run step is taken. */
    public static int runCount;

    public static final Screen SIMPLE = new Screen(new Rectangle(0, 0, 1024, 768));
    /**
     * Same bounds as SIMPLE, but Screen has no equals of its own, so the two stay distinct.
     */
    public static final Screen MARKET = new Screen(new Rectangle(0, 0, 1024, 768));

    private final Rectangle bounds;

    public Screen(Rectangle bounds) {
        this.bounds = bounds;
    }

    public Rectangle getBounds() {
        // A copy, since Rectangle is mutable and bounds must not change.
        return new Rectangle(bounds);
    }

    /** Size of this screen relative to the given one, 1.0 where a side of the other is 0. */
    public ScaleFactor getScaleFactor(Screen other) {
        Rectangle o = other.bounds;
        // Example: a 1920x1080 screen against 1024x768 gives 1.875 wide and 1.40625 high.
        return new ScaleFactor(o.width > 0 ? (float)bounds.width / o.width : 1.0f,
            o.height > 0 ? (float)bounds.height / o.height : 1.0f);
    }

    @Override
    public String toString() {
        return "Screen " + bounds;
    }

    /** The size a window may take on this screen. */
    public java.awt.Dimension getUsableSize() {
        // The whole bounds; nothing is taken off for taskbars or insets.
        return bounds.getSize();
    }
}
