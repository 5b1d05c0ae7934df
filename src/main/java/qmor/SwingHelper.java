/*
 * Static Swing helpers that route a mouse event to the deepest component under its point, find
 * root, glass, layered and content panes and typed ancestors, and locate table cells. They also
 * draw small antialiased shapes and badges, and tear down component trees. The painting methods
 * save the color or paint and the antialiasing hint of the Graphics they get, and put them back
 * before returning. Many methods take their ordinary branches only while the shared static counter
 * is zero. crossPath raises counter when AppState.paintCount is nonzero, and paintGradientBadge
 * raises AppState.paintCount when counter is nonzero.
 */
package qmor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import obtator.jutils.AppState;
import obtator.trader.common.OptionKey;

public class SwingHelper {
    /**
     * Square root of two, used by crossPath to size the octagon's corner cuts and edges.
     */
    private static final float SQRT2;
    /**
     * Shared by the methods below: while it is zero they take their ordinary branches. crossPath
     * increments it and paintGradientBadge reads it.
     */
    public static int counter;

    static {
        SQRT2 = (float) Math.sqrt(2.0D);
    }

    private SwingHelper() {
    }

    /**
     * Converts the event's point from its source into t's coordinates and finds the deepest
     * component of t under that point. It then redispatches a copy of the event, converted to that
     * component. Returns false without dispatching when no component lies under the point.
     */
    public static boolean dispatchMouseEvent(Component t, MouseEvent event) {
        Component source = (Component) event.getSource();
        Point point = SwingUtilities.convertPoint(source, event.getPoint(), t);
        Component deepestComponentAt = SwingUtilities.getDeepestComponentAt(t, point.x, point.y);
        Component target = deepestComponentAt;
        if (counter == 0) {
            if (target == null) {
                return false;
            }
            target = deepestComponentAt;
        }
        target.dispatchEvent(SwingUtilities.convertMouseEvent(source, event, deepestComponentAt));
        return true;
    }


    /**
     * Removes t from its parent and revalidates the parent only when validate is true. A component
     * with no parent is left alone.
     */
    public static void removeFromParent(Component t, boolean validate) {
        int state = counter;
        Container parent = t.getParent();
        Container target = parent;
        if (state == 0) {
            if (target == null) {
                return;
            }
            target = parent;
        }
        if (state == 0) {
            target.remove(t);
            if (!validate) {
                return;
            }
            target = parent;
        }
        target.validate();
    }


    /**
     * Returns the glass pane of the root pane that holds the component, or null when the component
     * has no root pane.
     */
    public static Component getGlassPane(Component component) {
        JRootPane rootPane = SwingUtilities.getRootPane(component);
        Component pane = rootPane;
        if (counter == 0) {
            pane = pane != null ? rootPane.getGlassPane() : null;
        }
        return pane;
    }


    /**
     * Returns the layered pane of the component's root pane, or null when the component is outside
     * any root pane.
     */
    public static JLayeredPane getLayeredPane(Component target) {
        JRootPane rootPane = SwingUtilities.getRootPane(target);
        JRootPane pane = rootPane;
        if (counter == 0) {
            if (pane == null) {
                return null;
            }
            pane = rootPane;
        }
        return pane.getLayeredPane();
    }


    /**
     * Prefers the root pane's content pane. A component outside any root pane falls back to its
     * window ancestor, which may itself be null.
     */
    public static Container getTopContainer(Component target) {
        JRootPane rootPane = SwingUtilities.getRootPane(target);
        Component fallback = rootPane;
        if (counter == 0) {
            if (fallback != null) {
                return rootPane.getContentPane();
            }
            fallback = target;
        }
        return SwingUtilities.getWindowAncestor(fallback);
    }


    /**
     * Walks from begin up the parent chain, begin included, and returns the first component that
     * is an instance of type, cast to it. Returns null when type is null or nothing on the chain
     * matches.
     */
    public static Component findAncestor(Class type, Component begin) {
        int state = counter;
        if (type != null) {
            Class candidateType;
            Component candidate;
            Component found;
            while (true) {
                if (begin != null) {
                    candidateType = type;
                    candidate = begin;
                    if (state != 0) {
                        break;
                    }
                    if (!candidateType.isInstance(candidate)) {
                        begin = begin.getParent();
                        if (state == 0) {
                            continue;
                        }
                    }
                }
                found = begin;
                if (state != 0) {
                    return found;
                }
                if (found == null) {
                    return null;
                }
                candidateType = type;
                candidate = begin;
                break;
            }
            found = (Component) candidateType.cast(candidate);
            return found;
        } else {
            return null;
        }

    }


    /**
     * Returns the rectangle of the cell under point, or null when either argument is null or the
     * point lies outside every column or every row. For example, a point below the last row gives
     * row -1 and so null.
     */
    public static Rectangle getCellRect(JTable table, Point point, boolean ignoreSpacing) {
        Rectangle rectangle = null;
        if (table != null && point != null) {
            int columnAtPoint = table.columnAtPoint(point);
            int rowAtPoint = table.rowAtPoint(point);
            int col = columnAtPoint;
            if (counter == 0) {
                if (col < 0) {
                    return rectangle;
                }
                // The same variable now holds the row, so the test below checks that the point
                // also falls on a row.
                col = rowAtPoint;
            }
            if (col >= 0) {
                rectangle = table.getCellRect(rowAtPoint, columnAtPoint, ignoreSpacing);
            }
        }
        return rectangle;
    }


    /**
     * Wraps the cell rectangle together with the table in a CellComponent. The rectangle is null
     * when location is not on a cell.
     */
    public static Component getCellComponent(JTable table, Point location) {
        Rectangle rectangle = getCellRect(table, location, false);
        return new CellComponent(rectangle, table);
    }

    /**
     * Fills an antialiased circle of diameter diam whose bounding square starts at (x, y). g must
     * be a Graphics2D, since it is cast.
     */
    public static void fillCircle(Graphics g, Color color, int x, int y, int diam) {
        Graphics2D g2d = (Graphics2D) g;
        Color savedColor = g.getColor();
        Object renderingHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2d.setColor(color);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.fillOval(x, y, diam, diam);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, renderingHint);
        g.setColor(savedColor);
    }

    /**
     * Fills a diamond whose corners sit at the midpoints of the box's edges. The halves use
     * integer division, so with width 9 the top and bottom corners sit at x + 4, not x + 4.5.
     */
    public static void fillDiamond(Graphics g, Color color, int x, int y, int width, int height) {
        Graphics2D g2d = (Graphics2D) g;
        Color savedColor = g.getColor();
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        Object renderingHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2d.setColor(color);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.fillPolygon(new int[]{x, x + halfWidth, x + width, x + halfWidth}, new int[]{y + halfHeight, y, y + halfHeight, y + height}, 4);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, renderingHint);
        g.setColor(savedColor);
    }

    /**
     * Closed triangle pointing right. The third argument is used as a width and the fourth as a
     * height, giving the corners (bodyLeft, bodyTop), (bodyLeft + bodyRight, bodyTop + bodyBottom
     * / 2) and (bodyLeft, bodyTop + bodyBottom).
     */
    public static GeneralPath arrowPath(float bodyLeft, float bodyTop, float bodyRight, float bodyBottom) {
        GeneralPath path = new GeneralPath();
        path.moveTo(bodyLeft, bodyTop);
        path.lineTo(bodyLeft + bodyRight, bodyTop + bodyBottom / 2.0F);
        path.lineTo(bodyLeft, bodyTop + bodyBottom);
        path.lineTo(bodyLeft, bodyTop);
        return path;
    }

    /**
     * Joins a bar and a head. The bar is bodyRight - bodyBottom wide, and the head is a bodyBottom
     * by bodyBottom triangle at the bar's right end. With 30 and 10, the bar covers the first 20
     * units and the head the last 10.
     */
    public static GeneralPath arrowBlockPath(float bodyLeft, float bodyTop, float bodyRight, float bodyBottom) {
        float topWidth = bodyRight - bodyBottom;
        GeneralPath path = new GeneralPath();
        path.append(new Rectangle2D.Float(bodyLeft, bodyTop, topWidth, bodyBottom), true);
        path.append(arrowPath(bodyLeft + topWidth, bodyTop, bodyBottom, bodyBottom), true);
        return path;
    }

    /**
     * Regular octagon that fills the square of side innerRadius whose top-left corner is (centerX,
     * centerY). With a = r / (2 + SQRT2) for the corner cuts and b = a * SQRT2 for the straight
     * edges, 2a + b equals r. Each diagonal edge is a * SQRT2 = b long, which makes all eight
     * edges equal. For r = 10, a is about 2.93 and b about 4.14.
     */
    public static GeneralPath crossPath(float centerX, float centerY, float innerRadius) {
        int state = counter;
        float outerRadius = innerRadius / (2.0F + SQRT2);
        float cornerInset = innerRadius * SQRT2 / (2.0F + SQRT2);
        GeneralPath path = new GeneralPath();
        path.moveTo(centerX, centerY + outerRadius);
        path.lineTo(centerX + outerRadius, centerY);
        path.lineTo(centerX + outerRadius + cornerInset, centerY);
        path.lineTo(centerX + 2.0F * outerRadius + cornerInset, centerY + outerRadius);
        path.lineTo(centerX + 2.0F * outerRadius + cornerInset, centerY + outerRadius + cornerInset);
        path.lineTo(centerX + outerRadius + cornerInset, centerY + 2.0F * outerRadius + cornerInset);
        path.lineTo(centerX + outerRadius, centerY + 2.0F * outerRadius + cornerInset);
        path.lineTo(centerX, centerY + outerRadius + cornerInset);
        path.lineTo(centerX, centerY + outerRadius);
        // Raises the shared counter when AppState.paintCount is nonzero; the returned path does
        // not depend on this.
        if (AppState.paintCount != 0) {
            state += 1;
            counter = state;
        }
        return path;
    }

    /**
     * Uses the parent's foreground for the triangle and its background as the base color of the
     * gradient circle.
     */
    public static void paintBadge(Graphics2D g2d, JComponent parent, float x, float y, float size, float side) {
        paintGradientBadge(g2d, parent.getForeground(), parent.getBackground(), x, y, size, side);
    }

    /**
     * Paints a circle of diameter height at the right end of the width span, shaded left to right
     * from two steps darker to two steps brighter than top. It then paints a downward triangle in
     * bottom over the circle. For 15 by 15 bounds at (0, 0), the triangle's corners are (3, 5),
     * (12, 5) and (7.5, 11.25).
     */
    public static void paintGradientBadge(Graphics2D g2d, Color bottom, Color top, float x, float y, float width, float height) {
        int state = counter;
        Object previousHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Paint previousPaint = g2d.getPaint();
        Rectangle2D.Float badgeRect = new Rectangle2D.Float(x + width - height, y, height, height);
        // A 360 degree arc over the square is a full circle. Type 0 is Arc2D.OPEN, and fill still
        // closes it.
        Arc2D.Float foo = new Arc2D.Float(badgeRect, 0.0F, 360.0F, 0);
        Rectangle bounds = badgeRect.getBounds();
        g2d.setPaint(new GradientPaint(bounds.x, bounds.y, top.darker().darker(), bounds.x + bounds.width, bounds.y, top.brighter().brighter()));
        g2d.fill(foo);
        g2d.setPaint(bottom);
        GeneralPath path = new GeneralPath();
        path.moveTo(bounds.x + bounds.width / 5.0F, bounds.y + bounds.height / 3.0F);
        path.lineTo((float) bounds.x + (float) Math.ceil(bounds.width * 4.0F / 5.0F), bounds.y + bounds.height / 3.0F);
        path.lineTo(bounds.x + bounds.width / 2.0F, bounds.y + bounds.height * 3.0F / 4.0F);
        path.closePath();
        g2d.fill(path);
        g2d.setPaint(previousPaint);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, previousHint);
        // AppState.paintCount grows by one per call only while counter is nonzero.
        if (state != 0) {
            int paintCount = AppState.paintCount;
            paintCount++;
            AppState.paintCount = paintCount;
        }
    }

    /**
     * Registers a ShowingHierarchyListener built from component and chain on component, and
     * returns that listener.
     */
    public static HierarchyListener addHierarchyListener(Component component, ShowingListener chain) {
        ShowingHierarchyListener node = new ShowingHierarchyListener(component, chain);
        component.addHierarchyListener(node);
        return node;
    }

    /**
     * Depth first: every child of a container is torn down before the container itself. destroy is
     * called on each component in the tree that is an OptionKey. A null component does nothing.
     */
    public static void destroyTree(Component component) {
        int state = counter;
        Component target = component;
        if (state == 0) {
            if (target == null) {
                return;
            }
            target = component;
        }
        boolean isContainer = component instanceof Container;
        Component keyed;
        if (state == 0) {
            if (isContainer) {
                Container container = (Container) component;
                Component[] children = container.getComponents();
                int index = 0;
                int length = children.length;

                while (index < length) {
                    destroyTree(children[index]);
                    ++index;
                    if (state != 0) {
                        return;
                    }
                }
            }

            keyed = component;
            if (state != 0) {
                ((OptionKey) keyed).destroy();
                return;
            }

            // From here on, isContainer holds whether the component is an OptionKey, not whether
            // it is a container.
            isContainer = component instanceof OptionKey;
        }

        if (!isContainer) {
            return;
        }
        keyed = component;
        ((OptionKey) keyed).destroy();
    }
}
