package veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.plaf.basic.BasicArrowButton;

import obtator.jutils.ColorUtils;

/**
 * Square arrow button of the scroll bars: a flat face in the bar's colour with the look and feel's arrow
 * pointing in the given direction (SwingConstants NORTH, SOUTH, EAST, WEST).
 */
public class FlatArrowButton extends BasicArrowButton {

    public FlatArrowButton(int direction) {
        super(direction);
        setOpaque(false);
        setBorderPainted(false);
    }

    @Override
    public void paint(Graphics g) {
        // The parent's background so the face blends with the bar; the button's own when it has no
        // parent.
        Color back = getParent() != null ? getParent().getBackground() : getBackground();
        if (back == null) {
            back = ColorTheme.getInstance().getBackgroundColor();
        }
        // Only a pressed button gets a fill; otherwise, being non-opaque, it shows the parent
        // through.
        if (getModel().isPressed()) {
            g.setColor(ColorUtils.shade(back));
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        // A third of the shorter side, at least 2 pixels: 16 by 12 gives 4, 5 by 5 gives 2.
        int size = Math.max(Math.min(getWidth(), getHeight()) / 3, 2);
        // Centred: a 4-pixel arrow in 16 by 12 starts at 6, 4.
        paintTriangle(g, (getWidth() - size) / 2, (getHeight() - size) / 2, size, getDirection(), isEnabled());
    }

    /** the state the arrow shows in its panel's palette: 5 and above point down (open), lower ones right (closed) */
    public void setColorIndex(int index) {
        // Index 5 points SOUTH, index 4 points EAST.
        setDirection(index >= 5 ? SOUTH : EAST);
        repaint();
    }
}
