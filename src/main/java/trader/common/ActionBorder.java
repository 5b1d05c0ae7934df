package trader.common;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.border.EmptyBorder;

import trader.action.ActionGroup;
import trader.action.ActionHandler;

/**
 * A border that names its visible actions along its top edge, right-aligned, leaving room for
 * them above the panel it frames.
 */
public class ActionBorder extends EmptyBorder {
    /**
     * Pixels between names and between the last name and the right edge.
     */
    private static final int GAP = 8;

    private final List<ActionHandler> actions = new ArrayList<ActionHandler>();

    public ActionBorder() {
        // A 16-pixel top inset reserves the strip the names are drawn in; the other sides take no
        // room.
        super(16, 0, 0, 0);
    }

    public void clear() {
        actions.clear();
    }

    /**
     * Appends to the current actions; call clear first to replace them.
     */
    public void setActions(ActionGroup group) {
        for (ActionHandler action : group.getActions()) {
            actions.add(action);
        }
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        FontMetrics metrics = g.getFontMetrics(c.getFont());
        // Names are laid out right to left, so the last action is rightmost. With x 0 and width
        // 200, a last name 30 wide starts at 162, and a 40-wide name before it starts at 114.
        int right = x + width - GAP;
        for (int i = actions.size() - 1; i >= 0; i--) {
            ActionHandler action = actions.get(i);
            // Hidden actions take no space.
            if (!action.isVisible()) {
                continue;
            }
            // String.valueOf turns a missing name into the text "null".
            String name = String.valueOf(action.getValue(Action.NAME));
            right -= metrics.stringWidth(name);
            // A disabled action is drawn in a brighter foreground colour.
            g.setColor(action.isEnabled() ? c.getForeground() : c.getForeground().brighter());
            g.drawString(name, right, y + metrics.getAscent());
            right -= GAP;
        }
    }

    /**
     * A border naming the actions; hidden actions are left out unless asked for, and the border
     * is left empty when asked to be compact.
     */
    public static ActionBorder create(ActionHandler[] handlers, boolean withHidden, boolean compact) {
        ActionBorder border = new ActionBorder();
        // A compact border names no actions but still reserves the top strip.
        if (!compact) {
            for (ActionHandler handler : handlers) {
                // Null handlers are skipped.
                if (handler != null && (withHidden || handler.isVisible())) {
                    border.actions.add(handler);
                }
            }
        }
        return border;
    }
}
