/*
 * Icon wrapper that draws another icon shifted right by a fixed offset and widens the reported
 * width by the same amount. Outside compact mode a null inner icon is allowed: it then reports
 * height 1 and width equal to the offset, and paints nothing.
 */
package jalrotor;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class OffsetIcon implements Icon {
    private final int offset;
    private final Icon icon;

    public OffsetIcon(int offset, Icon icon) {
        this.offset = offset;
        this.icon = icon;
    }

    public int getIconHeight() {
        Icon current = this.icon;
        if (!AccountColumn.compactMode) {
            if (current == null) {
                return 1;
            }

            current = this.icon;
        }

        return current.getIconHeight();
    }

    public int getIconWidth() {
        OffsetIcon offsetIcon = this;
        if (!AccountColumn.compactMode) {
            if (this.icon != null) {
                // For example, a 16-pixel icon with offset 4 reports width 20 and is painted
                // starting at x + 4.
                return this.icon.getIconWidth() + this.offset;
            }

            offsetIcon = this;
        }

        return offsetIcon.offset;
    }

    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        Icon current = this.icon;
        if (!AccountColumn.compactMode) {
            if (current == null) {
                return;
            }

            current = this.icon;
        }

        current.paintIcon(component, graphics, x + this.offset, y);
    }
}
