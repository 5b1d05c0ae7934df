package trader.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Shared helpers for laying out small panels.
 */
public class UiUtils {
    public static final int SPACER = 5;

    public static Component createSpacer() {
        // A square of SPACER pixels, taking room in both directions in a box layout.
        return Box.createRigidArea(new java.awt.Dimension(SPACER, SPACER));
    }

    /** Gives a component made for a table's cells the look and font of the table. */
    public static void install(JComponent component) {
        // updateUI runs first, then the table font is set. Without a Table.font entry, the
        // component keeps the font updateUI gave it.
        component.updateUI();
        Font font = UIManager.getFont("Table.font");
        if (font != null) {
            component.setFont(font);
        }
    }

    /** The dialog family in the style and size of the base font. */
    public static Font dialogFont(Font base) {
        // Only the family changes; the style and size are taken from base.
        return new Font(Font.DIALOG, base.getStyle(), base.getSize());
    }

    /** The base font made larger or smaller by the given points. */
    public static Font resizedFont(Font base, int delta) {
        // Works in float points, and a negative delta shrinks the font. For example, 12 with a
        // delta of -2 gives 10.
        return base.deriveFont(base.getSize2D() + delta);
    }

    public static void addSizeListener(Component component, ComponentListener listener) {
        component.addComponentListener(listener);
    }

    /** Escape anywhere in the window runs the listener. */
    public static void addEscapeAction(RootPaneContainer window, ActionListener listener) {
        // Escape works wherever the focus is within the window. A later registration of Escape on
        // the same root pane replaces this one.
        window.getRootPane().registerKeyboardAction(listener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /** The margin of a panel at the left edge of a dialog. */
    public static Border sidePanelBorder() {
        // There is no right margin, so the side panel meets the panel beside it.
        return BorderFactory.createEmptyBorder(10, 10, 10, 0);
    }

    /** The margin of the main panel of a dialog. */
    public static Border centerPanelBorder() {
        return BorderFactory.createEmptyBorder(10, 10, 10, 10);
    }

    /** The font and colours lists use. */
    public static void applyListStyle(JComponent component) {
        // A missing key gives null, and the component then takes its font and colour from its
        // parent.
        component.setFont(UIManager.getFont("List.font"));
        component.setForeground(UIManager.getColor("List.foreground"));
    }

    /** The component is never laid out wider than the width. */
    public static void limitWidth(JComponent component, int width) {
        Dimension pref = component.getPreferredSize();
        // The preferred width is only ever lowered. For example, a preferred 300 with a width of
        // 200 gives 200, while 150 stays 150.
        component.setPreferredSize(new Dimension(Math.min(pref.width, width), pref.height));
        // The height stays unbounded.
        component.setMaximumSize(new Dimension(width, Integer.MAX_VALUE));
    }

    /** The component keeps the width whatever its content asks for. */
    public static void fixWidth(JComponent component, int width) {
        Dimension pref = component.getPreferredSize();
        // Preferred, minimum and maximum widths all equal the width, so no layout gives it more or
        // less.
        component.setPreferredSize(new Dimension(width, pref.height));
        component.setMinimumSize(new Dimension(width, component.getMinimumSize().height));
        component.setMaximumSize(new Dimension(width, Integer.MAX_VALUE));
    }

    /** Dialog buttons paint no focus ring and keep their background. */
    public static void styleButton(JButton button) {
        button.setFocusPainted(false);
        // Opaque, so the button's background is painted under any look and feel.
        button.setOpaque(true);
    }

    /** a titled border whose title is the text of the key in the language table */
    public static javax.swing.border.TitledBorder createTitledBorder(String key) {
        return javax.swing.BorderFactory.createTitledBorder(ji18n.Language.get(key));
    }
}
