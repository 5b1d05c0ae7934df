package trader.workspace.predefined;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens of this machine as seen now: the primary one and, when there is one, a secondary.
 */
public class Screens {
    /** Stands for a screen that is not there. */
    public static final Screen EMPTY = new Screen(new Rectangle());

    private final List<Screen> screens = new ArrayList<Screen>();

    private Screens() {
        // Checked first, as the device calls below throw HeadlessException without a display.
        if (GraphicsEnvironment.isHeadless()) {
            // no display: one screen of the size the layouts were drawn for
            screens.add(new Screen(Screen.SIMPLE.getBounds()));
            return;
        }
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice primary = env.getDefaultScreenDevice();
        // The primary is added first, so index 0 is always the primary.
        screens.add(new Screen(primary.getDefaultConfiguration().getBounds()));
        for (GraphicsDevice device : env.getScreenDevices()) {
            // Compared by identity with the default device, so the primary is not added twice.
            if (device != primary) {
                GraphicsConfiguration gc = device.getDefaultConfiguration();
                screens.add(new Screen(gc.getBounds()));
            }
        }
    }

    /** A fresh look at the screens, so a screen added or removed since is seen. */
    public static Screens current() {
        // Each call enumerates the devices again; getInstance is not a cached instance.
        return new Screens();
    }

    public static Screens getInstance() {
        return current();
    }

    public Screen getPrimary() {
        return screens.isEmpty() ? EMPTY : screens.get(0);
    }

    public Screen getSecondary() {
        return screens.size() > 1 ? screens.get(1) : EMPTY;
    }

    /** The screen that holds the largest part of the rectangle, else the primary one. */
    public Screen screenFor(Rectangle rect) {
        Screen best = getPrimary();
        // bestArea starts at 0, so a rectangle touching no screen keeps the primary; on a tie the
        // earlier screen, the primary first, wins.
        long bestArea = 0;
        for (Screen screen : screens) {
            Rectangle common = screen.getBounds().intersection(rect);
            // No overlap gives negative sides, whose product can be positive, hence the isEmpty
            // check; long keeps large products from overflowing int.
            long area = common.isEmpty() ? 0 : (long)common.width * common.height;
            if (area > bestArea) {
                bestArea = area;
                best = screen;
            }
        }
        return best;
    }

    public Screen getScreenFor(Rectangle rect) {
        return screenFor(rect);
    }

    /** The screen of the active window, else the primary one. */
    public Screen getActiveView() {
        java.awt.Window active = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return active == null ? getPrimary() : screenFor(active.getBounds());
    }
}
