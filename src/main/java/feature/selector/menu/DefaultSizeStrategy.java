package feature.selector.menu;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * The menu's items unfold downwards: each keeps its full width while its height grows with the
 * animation's factor.
 */
class DefaultSizeStrategy implements SizeScaler {
    public Dimension scale(Dimension full, JComponent reference, double factor) {
        // Example: 200x100 at factor 0.25 gives 200x25; the cast truncates, so 0.333 of 100 gives
        // 33.
        return new Dimension(full.width, (int) (full.height * factor));
    }
}
