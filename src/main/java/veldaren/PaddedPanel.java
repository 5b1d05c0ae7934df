package veldaren;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A transparent panel that lays one component out along an axis with side padding and an
 * optional gap above and below.
 */
public class PaddedPanel extends JPanel {
    public static final int DEFAULT_PADDING = 4;

    private final int padding;

    public PaddedPanel(Component c, int axis, int padding) {
        // padding must be set before setGap runs, because setGap reads it.
        this.padding = padding;
        setLayout(new BoxLayout(this, axis));
        // The panel is not opaque, so the parent's background shows through.
        setOpaque(false);
        // The gap starts at 0, so only the sides are padded until setGap is called.
        setGap(0);
        add(c);
    }

    public static PaddedPanel wrap(Component c) {
        return wrap(c, BoxLayout.X_AXIS);
    }

    public static PaddedPanel wrap(Component c, int axis) {
        return wrap(c, axis, DEFAULT_PADDING);
    }

    public static PaddedPanel wrap(Component c, int axis, int padding) {
        return new PaddedPanel(c, axis, padding);
    }

    public void setGap(int gap) {
        // Only the top and bottom gap change; for example, padding 4 with gap 2 gives insets of 2,
        // 4, 2, 4.
        setBorder(BorderFactory.createEmptyBorder(gap, padding, gap, padding));
    }
}
