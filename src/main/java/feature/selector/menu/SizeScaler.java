package feature.selector.menu;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * How an animated menu part is sized at a step of its animation: the full size scaled by the
 * step's factor, possibly taking the width from a reference component.
 */
public interface SizeScaler {
    /**
     * An implementation may ignore the reference, as ProportionalSizeStrategy does.
     */
    Dimension scale(Dimension full, JComponent reference, double factor);
}
