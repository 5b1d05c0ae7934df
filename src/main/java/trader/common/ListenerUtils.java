package trader.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.EventListenerList;

/**
 * Helpers for the listeners and fonts of the tables.
 */
public class ListenerUtils {
    private static final Set<JTable> tables = Collections.newSetFromMap(new WeakHashMap<>());

    /** the second path the listeners keep through their checks; off in the program */
    public static boolean ALT_FLOW;

    /**
     * Tables are held weakly, so a registered table can still be collected once its window is gone.
     */
    public static synchronized void registerTable(JTable table) {
        tables.add(table);
    }

    /**
     * Editors use a font one point smaller than the table, so the text fits the row height.
     */
    public static Font scaleDownFont(Font font) {
        if (font == null)
            return null;
        return font.deriveFont(Math.max(1f, font.getSize2D() - 1f));
    }

    /**
     * Numbers are drawn in a monospaced font of the same style and size, so their digits line up.
     */
    public static Font deriveFont(Font font) {
        if (font == null)
            return null;
        return new Font(Font.MONOSPACED, font.getStyle(), font.getSize());
    }

    public static void removeAll(EventListenerList list) {
        Object[] entries = list.getListenerList();
        for (int i = entries.length - 2; i >= 0; i -= 2)
            remove(list, (Class) entries[i], (java.util.EventListener) entries[i + 1]);
    }

    @SuppressWarnings("unchecked")
    private static <T extends java.util.EventListener> void remove(EventListenerList list, Class<T> type,
            java.util.EventListener listener) {
        list.remove(type, (T) listener);
    }

    /** the space between the parts of a panel */
    public static final Dimension gap = new Dimension(UiUtils.SPACER, UiUtils.SPACER);

    public static Component spacer() {
        return Box.createRigidArea(gap);
    }

    public static Border defaultBorder() {
        return new EmptyBorder(gap.height, gap.width, gap.height, gap.width);
    }

    /** the width the label prefers, at its own height */
    public static void setLabelWidth(JLabel label, int width) {
        label.setPreferredSize(new Dimension(width, label.getPreferredSize().height));
    }

    /** the width the component prefers and keeps at most, at its own height */
    public static void setPanelWidth(Component component, int width) {
        Dimension size = new Dimension(width, component.getPreferredSize().height);
        component.setPreferredSize(size);
        component.setMaximumSize(new Dimension(width, Integer.MAX_VALUE));
    }

    public static void setMinWidth(JComponent component, int width) {
        component.setMinimumSize(new Dimension(width, component.getMinimumSize().height));
    }

    /** Panels show the background they are drawn on. */
    public static void applyDefaults(JPanel panel) {
        panel.setOpaque(false);
    }
}
