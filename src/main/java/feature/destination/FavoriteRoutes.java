package feature.destination;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;

import veldaren.table.RowNode;

/**
 * The favourite routes' marks in the destination lists.
 */
public class FavoriteRoutes {
    /** width of the favourite mark beside a destination */
    public static final int ICON_WIDTH = 16;

    /** background of a favourite route's row */
    public static final Color favoriteColor = new Color(255, 250, 220);
    /** the mark of a route the user marked as favourite, and of one not marked */
    public static final Icon markedIcon = new StarIcon(true);
    public static final Icon unmarkedIcon = new StarIcon(false);

    /** a route (not a group or a special row) in a view that takes changes can be marked */
    public static boolean isToggleable(RowNode node, Component view) {
        // Only leaves count as routes, since a node with children is a group. Special rows are
        // compared by identity.
        return node != null && node.childCount() == 0 && node != SpecialRows.SEPARATOR
                && node != SpecialRows.EXPANDER && view.isEnabled();
    }

    /** a five-pointed star, filled when marked */
    private static final class StarIcon implements Icon {
        private final boolean filled;

        StarIcon(boolean filled) {
            this.filled = filled;
        }

        public int getIconWidth() {
            return ICON_WIDTH;
        }

        public int getIconHeight() {
            return ICON_WIDTH;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Polygon star = new Polygon();
            // The outer radius leaves a 2-pixel border: 16 / 2 - 2 = 6. Inner points use 6 / 2.5 =
            // 2.4.
            double r = ICON_WIDTH / 2.0 - 2;
            // Ten points alternate outer and inner, 36 degrees apart, starting straight up at 90
            // degrees.
            for (int i = 0; i < 10; i++) {
                double radius = i % 2 == 0 ? r : r / 2.5;
                double angle = Math.PI / 2 + i * Math.PI / 5;
                // y is subtracted because screen y grows downward, which puts the first point
                // above the centre.
                star.addPoint((int) Math.round(x + ICON_WIDTH / 2.0 + radius * Math.cos(angle)),
                        (int) Math.round(y + ICON_WIDTH / 2.0 - radius * Math.sin(angle)));
            }
            g.setColor(new Color(230, 170, 0));
            if (filled) {
                g.fillPolygon(star);
            } else {
                // The unmarked star is the outline of the same polygon.
                g.drawPolygon(star);
            }
        }
    }

    /** the room left beside a route for its favourite mark */
    public static final int MARGIN = ICON_WIDTH;
}
