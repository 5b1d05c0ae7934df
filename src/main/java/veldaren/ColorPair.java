package veldaren;

import java.awt.Color;

/**
 * A foreground and background colour that a cell decorator fills in for the cell being drawn.
 */
public class ColorPair {

    /**
     * Both start null until a decorator sets them.
     */
    private Color foreground;
    private Color background;

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }
}
