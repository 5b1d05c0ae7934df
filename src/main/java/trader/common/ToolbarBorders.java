/*
 * Builds borders that paint the names of a row of actions in a strip along the top or bottom edge.
 * The names are laid right to left from the right edge with a fixed gap between them, with an
 * optional line across the strip. The first paint on a component attaches a mouse listener to it.
 * On a click, that listener repeats the same right-to-left layout to find the name under the
 * point, then fires that action with its id as the command.
 */
package trader.common;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;

import trader.action.ActionElement;

/**
 * Borders that carry a tool row's actions: their names are drawn at the right of the top edge,
 * and a click on a name performs its action.
 */
public final class ToolbarBorders {
    private ToolbarBorders() {
    }

    /**
     * @param actions the actions shown
     * @param top whether the names sit on the top edge (else on the bottom)
     * @param line whether a line is drawn under them
     */
    public static AbstractBorder create(ActionElement[] actions, boolean top, boolean line) {
        return new ActionBorder(actions, top, line);
    }

    private static class ActionBorder extends AbstractBorder {
        private static final int GAP = 8;
        private final ActionElement[] actions;
        private final boolean top;
        private final boolean line;
        private JComponent installed;

        ActionBorder(ActionElement[] actions, boolean top, boolean line) {
            this.actions = actions;
            this.top = top;
            this.line = line;
        }

        public Insets getBorderInsets(Component c) {
            // The strip is one text line high, measured with the component's own font, and the
            // other sides take no space.
            int h = c.getFontMetrics(c.getFont()).getHeight();
            return top ? new Insets(h, 0, 0, 0) : new Insets(0, 0, h, 0);
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            install(c);
            FontMetrics fm = g.getFontMetrics(c.getFont());
            int right = x + width - GAP;
            // The baseline sits one ascent below the top edge, or one descent above the bottom
            // edge, so the text stays inside the strip.
            int base = top ? y + fm.getAscent() : y + height - fm.getDescent();
            // Walks the actions from last to first, so the last one ends GAP pixels from the right
            // edge. For example, with x 0, width 200 and names 30 and 40 wide, the last is drawn
            // at 152 and the one before at 114.
            for (int i = actions.length - 1; i >= 0; i--) {
                String text = actions[i].getText();
                right -= fm.stringWidth(text);
                g.drawString(text, right, base);
                right -= GAP;
            }
            if (line) {
                int ly = top ? y + fm.getHeight() : y + height - fm.getHeight();
                g.drawLine(x, ly, x + width, ly);
            }
        }

        /** the action whose name is at the point, or null */
        private ActionElement actionAt(Component c, int px, int py) {
            FontMetrics fm = c.getFontMetrics(c.getFont());
            int h = fm.getHeight();
            // Only points inside the strip's height, at the edge the names are on, can hit a name.
            // Beyond that, the same right-to-left steps as painting are used, in the component's
            // own coordinates.
            boolean inRow = top ? py < h : py > c.getHeight() - h;
            if (!inRow) {
                return null;
            }
            int right = c.getWidth() - GAP;
            for (int i = actions.length - 1; i >= 0; i--) {
                int left = right - fm.stringWidth(actions[i].getText());
                if (px >= left && px <= right) {
                    return actions[i];
                }
                right = left - GAP;
            }
            return null;
        }

        private void install(final Component c) {
            // Repaints of the same component add no further listener, and components that are not
            // JComponents get no click handling.
            if (installed == c || !(c instanceof JComponent)) {
                return;
            }
            installed = (JComponent) c;
            installed.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    ActionElement action = actionAt(c, e.getX(), e.getY());
                    if (action != null) {
                        action.actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, action.getId()));
                    }
                }
            });
            installed.setCursor(Cursor.getDefaultCursor());
        }
    }
}
