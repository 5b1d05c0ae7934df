package feature.selector.menu;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * The menu's items grow from nothing: width and height both follow the animation's factor.
 */
class ProportionalSizeStrategy implements SizeScaler {
    /**
     * Both sides are truncated, so 100 by 21 at factor 0.5 gives 50 by 10. The reference is not
     * used.
     */
    public Dimension scale(Dimension full, JComponent reference, double factor) {
        return new Dimension((int) (full.width * factor), (int) (full.height * factor));
    }
}
