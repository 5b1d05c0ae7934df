/*
 * Two buttons sit side by side in a 40x20 image, and the second is marked rolled over. The effect
 * is painted once for the real row and once for an empty panel. The first button's pixels must
 * stay transparent and the second's must be drawn.
 */
package jtoolbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

import veldaren.plaf.ButtonRenderer;

/** The toolbar row's effect paints the button under the mouse in its place, highlighted; other rows are left alone. */
class ButtonEffectTest {
    @Test
    void paintsTheActiveButtonHighlighted() {
        ButtonPanel row = new ButtonPanel();
        JButton first = new JButton();
        JButton second = new JButton();
        for (JButton b : new JButton[] { first, second }) {
            b.setUI(new ButtonRenderer());
            // The first button covers x 0 to 19 and the second x 20 to 39.
            b.setBounds(b == first ? 0 : 20, 0, 20, 20);
            row.add(b);
        }
        // Rollover on the second button makes it the one the effect paints.
        second.getModel().setRollover(true);
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        new ButtonEffect(row).paintEffect(g, row);
        // Painting for an empty panel must draw nothing into the image.
        new ButtonEffect(row).paintEffect(g, new ButtonPanel());
        g.dispose();
        // A pixel value of 0 is fully transparent, so the first button was not painted.
        assertEquals(0, image.getRGB(5, 5));
        assertNotEquals(0, image.getRGB(25, 5));
    }
}
