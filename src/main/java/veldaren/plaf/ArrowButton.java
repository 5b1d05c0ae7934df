package veldaren.plaf;

import java.awt.Dimension;

import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A small button that shows an arrow pointing the way given (a SwingConstants direction: 1 up,
 * 3 right, 5 down, 7 left), of a fixed size.
 */
public class ArrowButton extends BasicArrowButton {
    private final Dimension size;

    public ArrowButton(int direction, Dimension size) {
        super(direction);
        this.size = size;
    }

    @Override
    public Dimension getPreferredSize() {
        // Minimum, preferred and maximum return the same Dimension, so layouts never stretch the
        // button, and changing it changes all three.
        return size;
    }

    @Override
    public Dimension getMinimumSize() {
        return size;
    }

    @Override
    public Dimension getMaximumSize() {
        return size;
    }
}
