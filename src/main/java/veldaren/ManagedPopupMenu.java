package veldaren;

import javax.swing.JPopupMenu;

/**
 * A popup menu whose size is managed while it shows: it is prepared to open in a window of its
 * own, which can grow past the bounds of the window it opens over.
 */
public class ManagedPopupMenu extends JPopupMenu {
    public void prepare() {
        // A heavyweight popup has its own native window, so it can extend past the window it opens
        // over.
        setLightWeightPopupEnabled(false);
    }
}
