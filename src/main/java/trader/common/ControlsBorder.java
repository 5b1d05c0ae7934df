package trader.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import jalrotor.base.UiStyles;

/**
 * The title border of a section that carries controls: a line over the section and a row of
 * controls that the section puts into its title bar.
 */
public class ControlsBorder implements Border {
    /**
     * The row of controls shown in the title bar; the border itself paints only the line.
     */
    private final JPanel controls = new JPanel();
    private final boolean line;
    private UiStyles style = UiStyles.REGULAR;
    private Point offset = new Point(0, 0);

    private ControlsBorder(boolean line) {
        this.line = line;
        controls.setLayout(new BoxLayout(controls, BoxLayout.X_AXIS));
        // Transparent so the title bar's background shows behind the controls.
        controls.setOpaque(false);
    }

    /** a border with the controls in a row; line tells whether it draws its line, the last flag is kept for the compact title */
    public static ControlsBorder create(Component[] components, boolean line, boolean compact) {
        ControlsBorder border = new ControlsBorder(line);
        // Set before the controls are added, so each layoutControls call already uses the compact
        // gap.
        if (compact) {
            border.setStyle(UiStyles.COMPACT);
        }
        for (int i = 0; i < components.length; i++) {
            border.addControl(components[i]);
        }
        return border;
    }

    public void setStyle(UiStyles style) {
        this.style = style;
    }

    /** where the controls stand from the border's corner */
    public void setOffset(Point offset) {
        // Copied, so a later change to the caller's Point has no effect; it applies at the next
        // layoutControls().
        this.offset = new Point(offset);
    }

    public void layoutControls() {
        // Top margin is offset.y; left is the style's gap plus offset.x, right the gap alone. E.g.
        // gap 4 and offset (2, 3) give insets 3, 6, 0, 4.
        controls.setBorder(javax.swing.BorderFactory.createEmptyBorder(offset.y, style.getGap() + offset.x, 0, style.getGap()));
        controls.revalidate();
    }

    public void addControl(Component control) {
        // Each addition redoes the margins and lays the row out again.
        controls.add(control);
        layoutControls();
    }

    public void removeControls() {
        controls.removeAll();
        layoutControls();
    }

    public JComponent getControlsComponent() {
        return controls;
    }

    public Component getComponent() {
        return controls;
    }

    /** the controls' area in the controls component */
    public Rectangle getControlsBounds() {
        Rectangle bounds = new Rectangle();
        Component[] components = controls.getComponents();
        for (int i = 0; i < components.length; i++) {
            // The first control's bounds start the union, so the empty rectangle at (0,0) never
            // widens it; with no controls an empty rectangle is returned.
            bounds = i == 0 ? components[i].getBounds() : bounds.union(components[i].getBounds());
        }
        return bounds;
    }

    /** the controls show their current state */
    public void refresh() {
        controls.revalidate();
        controls.repaint();
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        if (line) {
            // The caller's color is restored so later painting with the same Graphics is
            // unaffected.
            Color color = g.getColor();
            g.setColor(Color.GRAY);
            g.drawLine(x, y, x + width - 1, y);
            g.setColor(color);
        }
    }

    public Insets getBorderInsets(Component c) {
        // Only a top inset, and only when the line is drawn.
        return new Insets(line ? 1 : 0, 0, 0, 0);
    }

    public boolean isBorderOpaque() {
        // Not opaque: what lies under the border shows where it paints nothing.
        return false;
    }
}
