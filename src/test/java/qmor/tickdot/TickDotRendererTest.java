/*
 * Tests when TickDotRenderer offers a tooltip and when it paints a dot. Both tests use a dynamic
 * proxy column that is at once an IColumn and a TickDotPainter. The proxy colours only up ticks,
 * and its tick states always report their dot at (10, 2). Tooltip checks vary the hit area, the
 * mouse point, the tick direction and the value type. Paint checks render a right-aligned price
 * into an image and count green pixels for a wide cell and a narrow one.
 */
package qmor.tickdot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import jtable.basic.IColumn;
import jtable.basic.TableView;

import veldaren.ColorPair;

class TickDotRendererTest {

    /** A price column that paints its up ticks as a dot at (10, 2) in its cells. */
    private static IColumn upTickColumn() {
        // The proxy answers applyColors by setting a green foreground for an up tick and null for
        // a down tick, which gives the renderer nothing to paint. Every other call returns false
        // or null.
        return (IColumn) Proxy.newProxyInstance(TickDotRendererTest.class.getClassLoader(),
                new Class<?>[] { IColumn.class, TickDotPainter.class }, (proxy, method, args) -> {
                    if (method.getName().equals("applyColors")) {
                        ((ColorPair) args[0]).setForeground(((TickDotState) args[1]).isUpTick() ? Color.GREEN : null);
                        return null;
                    }
                    // Methods returning a primitive boolean get Boolean.FALSE, because a proxy
                    // that returns null for a primitive return type throws.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
    }

    /**
     * The state always reports a tick. Its direction comes from the flag, and its bounds are a
     * zero-size rectangle at (10, 2) whatever view, event or painter is passed.
     */
    private static TickDotState tick(final boolean up) {
        return new TickDotState() {
            public boolean hasTick() {
                return true;
            }

            public boolean isUpTick() {
                return up;
            }

            public boolean isDownTick() {
                return !up;
            }

            public Rectangle getTickBounds(TableView tableView, MouseEvent event, TickDotPainter painter) {
                return new Rectangle(10, 2, 0, 0);
            }
        };
    }

    /**
     * A mouse-moved event at the given point. A fresh label serves as its source, since the table
     * view passed alongside is null in these tests.
     */
    private static MouseEvent at(int x, int y) {
        return new MouseEvent(new JLabel(), MouseEvent.MOUSE_MOVED, 0L, 0, x, y, 0, false);
    }

    @Test
    void tooltipOnlyOverAPaintedDot() {
        TickDotRenderer renderer = new TickDotRenderer(TickDotLocation.RIGHT);
        IColumn column = upTickColumn();
        // Even with the mouse near the dot, no tooltip is offered until a hit area is set.
        assertNull(renderer.getToolTip(null, tick(true), at(12, 4), column), "no hit area set yet");

        // With a 6 by 6 hit area, the point (12, 4), which is 2 pixels right of and below the dot
        // at (10, 2), hits it. The point (30, 4), 20 pixels to the right, does not.
        renderer.setHitArea(new Rectangle(0, 0, 6, 6));
        assertNotNull(renderer.getToolTip(null, tick(true), at(12, 4), column));
        assertNull(renderer.getToolTip(null, tick(true), at(30, 4), column), "beside the dot");
        // For a down tick the proxy sets no foreground colour, so there is no dot to hover, even
        // at the point that hit before.
        assertNull(renderer.getToolTip(null, tick(false), at(12, 4), column), "the painter draws no down dot");
        // A plain price string is not a TickDotState, so no tooltip is offered even on the dot.
        assertNull(renderer.getToolTip(null, "1.25", at(12, 4), column), "not a tick value");
    }

    /** Paints a price cell of the given width as a table would, decorated by a left tick dot; counts the dot's pixels. */
    private static int dotPixels(TickDotRenderer dot, IColumn column, int width) {
        // The price text is right-aligned, so any spare width in the cell lies to its left, where
        // a left dot goes.
        jcolumn.PriceTextRenderer cell = new jcolumn.PriceTextRenderer();
        cell.setText("22.50");
        cell.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // The cell is decorated before it is sized and painted. The table view is null.
        dot.decorate(null, tick(true), cell, column);
        cell.setSize(width, 18);
        // An RGB image of the cell's exact size, 18 pixels high, into which the cell paints
        // itself.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, 18, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        cell.paint(g);
        g.dispose();
        int found = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < 18; y++) {
                Color c = new Color(image.getRGB(x, y));
                // Counts strongly green pixels: green above 150, red and blue below 100. The
                // proxy's Color.GREEN (0, 255, 0) passes this test.
                if (c.getGreen() > 150 && c.getRed() < 100 && c.getBlue() < 100) {
                    found++;
                }
            }
        }
        return found;
    }

    @Test
    void aLeftDotIsPaintedBeforeThePriceWhenTheCellHasRoomForIt() {
        TickDotRenderer dot = new TickDotRenderer(TickDotLocation.LEFT);
        IColumn column = upTickColumn();
        // The price text's width is measured in the renderer's own font, so the two cell widths
        // below differ only in the room left of the text.
        int text = new JLabel().getFontMetrics(new jcolumn.PriceTextRenderer().getFont()).stringWidth("22.50");
        // A cell 30 pixels wider than the text must show the dot. A cell only 4 pixels wider must
        // show none.
        assertTrue(dotPixels(dot, column, text + 30) > 0, "a wide cell shows the dot");
        assertEquals(0, dotPixels(dot, column, text + 4), "a cell with no room left of the price shows none");
    }
}
