package trader.common;

import java.awt.FlowLayout;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.Component;

import javax.swing.Box;

/**
 * Small layout components shared by the main window's panels.
 */
public class ComponentFactory {
    /**
     * Takes up the room left over at the end of a row or column.
     */
    public static Component createFiller() {
        return Box.createGlue();
    }

    /** A gap between the items of a column */
    public static Component createGap() {
        // 4 pixels high; it adds no width to the column.
        return Box.createVerticalStrut(4);
    }

    /** A wider gap, between the sections of a column */
    public static Component createSectionGap() {
        // 12 pixels, three times the item gap.
        return Box.createVerticalStrut(12);
    }

    /** A panel that stacks its items from top to bottom */
    public static JPanel createVerticalPanel() {
        JPanel panel = new JPanel();
        // BoxLayout needs the panel it lays out, so it is set once the panel exists.
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        return panel;
    }

    /** A button in a panel of its own, which keeps the button at its preferred size */
    public static JComponent wrapButton(Component button) {
        // Zero gaps, so the wrapper adds no margin around the button; FlowLayout gives it its
        // preferred size.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(button);
        return panel;
    }
}
