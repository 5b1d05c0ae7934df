package trader.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.EventListenerList;

/**
 * Helpers for the listeners and fonts of the tables.
 */
public class ListenerUtils {
    /** The gap between the parts of a panel. */
    public static final Dimension gap = new Dimension(UiUtils.SPACER, UiUtils.SPACER);

    /**
     * Weak keys keep a registered table from holding its window in memory; the set is only touched
     * inside synchronized methods.
     */
    private static final Set<JTable> tables = Collections.newSetFromMap(new WeakHashMap<>());

    /** the second path the listeners keep through their checks; off in the program */
    public static boolean ALT_FLOW;

    /**
     * Tables are held weakly, so a registered table can still be collected once its window is gone.
     */
    public static synchronized void registerTable(JTable table) {
        // Registering the same table twice leaves one entry.
        tables.add(table);
    }

    /**
     * Editors use a font one point smaller than the table, so the text fits the row height.
     */
    public static Font scaleDownFont(Font font) {
        if (font == null)
            return null;
        // Never below one point: a 12-point font becomes 11, and a 1-point font stays at 1.
        return font.deriveFont(Math.max(1f, font.getSize2D() - 1f));
    }

    /**
     * Numbers are drawn in a monospaced font of the same style and size, so their digits line up.
     */
    /** The font with bold added to its style */
    public static Font toBold(Font font) {
        // The OR keeps the other style bits, so italic becomes bold italic; a null font throws.
        return font.deriveFont(font.getStyle() | Font.BOLD);
    }

    public static Font deriveFont(Font font) {
        if (font == null)
            return null;
        // getSize is the integer size, so a fractional point size is lost here.
        return new Font(Font.MONOSPACED, font.getStyle(), font.getSize());
    }

    /** The widget takes the height of the item it follows, so the two line up in a row. */
    public static void attach(JComponent item, jtoolbar.ToolbarWidget widget) {
        Dimension size = widget.getPreferredSize();
        // The height only grows. Before the item is laid out its height is 0, so the widget keeps
        // its own height.
        widget.setPreferredSize(new Dimension(size.width, Math.max(size.height, item.getHeight())));
    }

    /** The widget takes the width of the item above it, so the two line up in a column. */
    public static void alignVertically(JComponent item, jtoolbar.ToolbarWidget widget) {
        Dimension size = widget.getPreferredSize();
        // The width only grows. Before the item is laid out its width is 0, so the widget keeps
        // its own width.
        widget.setPreferredSize(new Dimension(Math.max(size.width, item.getWidth()), size.height));
    }

    /** Drops the popup, component and menu key listeners added to each component. */
    public static void removeListeners(Component[] components) {
        // Every listener of these kinds is removed, including ones added by other code. Only popup
        // menus lose their popup and menu key listeners.
        for (Component c : components) {
            if (c instanceof javax.swing.JPopupMenu) {
                javax.swing.JPopupMenu popup = (javax.swing.JPopupMenu) c;
                for (javax.swing.event.PopupMenuListener l : popup.getPopupMenuListeners())
                    popup.removePopupMenuListener(l);
                for (javax.swing.event.MenuKeyListener l : popup.getMenuKeyListeners())
                    popup.removeMenuKeyListener(l);
            }
            for (java.awt.event.ComponentListener l : c.getComponentListeners())
                c.removeComponentListener(l);
        }
    }

    public static void removeAll(EventListenerList list) {
        Object[] entries = list.getListenerList();
        // The array holds pairs, the type at the even index and the listener after it: [A.class,
        // a, B.class, b] gives two removals.
        for (int i = entries.length - 2; i >= 0; i -= 2)
            remove(list, (Class) entries[i], (java.util.EventListener) entries[i + 1]);
    }

    @SuppressWarnings("unchecked")
    private static <T extends java.util.EventListener> void remove(EventListenerList list, Class<T> type,
            java.util.EventListener listener) {
        // The cast is unchecked, but each listener comes from the list paired with its own type,
        // so the types match.
        list.remove(type, (T) listener);
    }

    /** An empty margin of one gap above and below. */
    public static Border defaultBorder() {
        // Top and bottom take gap.height, UiUtils.SPACER; the sides are zero.
        return BorderFactory.createEmptyBorder(gap.height, 0, gap.height, 0);
    }

    public static Component spacer() {
        return UiUtils.createSpacer();
    }

    /** The pane shows a hand cursor while the mouse is over one of its links. */
    public static void installListeners(final javax.swing.JTextPane pane) {
        // Each call adds another listener, so call it once per pane.
        pane.addHyperlinkListener(new javax.swing.event.HyperlinkListener() {
            @Override
            public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent e) {
                // Only ENTERED and EXITED change the cursor; ACTIVATED is left to other hyperlink
                // listeners.
                if (e.getEventType() == javax.swing.event.HyperlinkEvent.EventType.ENTERED) {
                    pane.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
                } else if (e.getEventType() == javax.swing.event.HyperlinkEvent.EventType.EXITED) {
                    pane.setCursor(java.awt.Cursor.getDefaultCursor());
                }
            }
        });
    }

    /** The follower (a spacer beside the source) is shown and hidden with the source. */
    public static void bindVisibility(Component source, final Component follower) {
        // The current state is copied first, because the listener only hears later changes.
        follower.setVisible(source.isVisible());
        // The listener is never removed, so the source keeps a reference to the follower for as
        // long as the source exists.
        source.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentShown(java.awt.event.ComponentEvent e) {
                follower.setVisible(true);
            }

            @Override
            public void componentHidden(java.awt.event.ComponentEvent e) {
                follower.setVisible(false);
            }
        });
    }

    public static void setMinWidth(JComponent component, int width) {
        // Only the minimum width changes; the minimum height stays as it is.
        component.setMinimumSize(new Dimension(width, component.getMinimumSize().height));
    }

    /** Box layouts place the component at their left and top. */
    public static void applyDefaults(JComponent component) {
        component.setAlignmentX(Component.LEFT_ALIGNMENT);
        component.setAlignmentY(Component.TOP_ALIGNMENT);
    }

    public static void setLabelWidth(JLabel label, int width) {
        setPanelWidth(label, width);
    }

    /** The component asks for the width, and no less, at its preferred height. */
    public static void setPanelWidth(Component component, int width) {
        // The maximum size is left alone, so a box layout may still stretch the component.
        component.setPreferredSize(new Dimension(width, component.getPreferredSize().height));
        component.setMinimumSize(new Dimension(width, component.getMinimumSize().height));
    }

    /** A panel that lays its children out along the BoxLayout axis (0 X, 1 Y, 2 line, 3 page) */
    public static javax.swing.JPanel createBoxPanel(int axis) {
        javax.swing.JPanel panel = new javax.swing.JPanel();
        // An axis outside 0 to 3 makes the BoxLayout constructor throw.
        panel.setLayout(new javax.swing.BoxLayout(panel, axis));
        return panel;
    }

    /** Readies a settings field for its row: it keeps its preferred size in the row's box layout. */
    public static void prepare(JComponent component) {
        // The preferred size is taken at this call; a later change of content does not move the
        // cap.
        component.setMaximumSize(component.getPreferredSize());
    }

    public static Component createGap() {
        return javax.swing.Box.createRigidArea(gap);
    }

    /**
     * Marks whether the window holding the panel may be closed now.
     */
    public static void setCanBeClosed(JComponent panel, boolean canBeClosed) {
        // Kept as a Boolean client property under "canBeClosed"; whatever reads it must use the
        // same key.
        panel.putClientProperty("canBeClosed", canBeClosed);
    }

    /** a panel holding the component over its whole area */
    public static javax.swing.JPanel wrap(Component component) {
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
        panel.add(component, java.awt.BorderLayout.CENTER);
        return panel;
    }

    /** the font as a resource of the look and feel, which a change of the look replaces */
    public static Font wrap(Font font) {
        return new javax.swing.plaf.FontUIResource(font);
    }

    /** a panel holding the component at the given BorderLayout place */
    public static javax.swing.JPanel wrap(Component component, String place) {
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
        panel.add(component, place);
        return panel;
    }

    /** a panel laying out its parts along the given BoxLayout axis */
    public static javax.swing.JPanel createPanel(int axis) {
        javax.swing.JPanel panel = new javax.swing.JPanel();
        panel.setLayout(new javax.swing.BoxLayout(panel, axis));
        return panel;
    }

    /** The button acts on the field's text, so it is enabled only while the field holds some. */
    public static void bindButton(final javax.swing.JTextField field, final javax.swing.JButton button) {
        // Set once before listening, so the button is right from the start. A field holding only
        // spaces counts as having text.
        button.setEnabled(field.getText().length() > 0);
        // The listener is on the current document; if the field is given a new document later, the
        // button stops following it.
        field.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                button.setEnabled(field.getText().length() > 0);
            }

            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                button.setEnabled(field.getText().length() > 0);
            }

            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                button.setEnabled(field.getText().length() > 0);
            }
        });
    }

    /** A border that draws nothing, titled with the text when there is one. */
    public static javax.swing.border.Border emptyBorder(String title) {
        javax.swing.border.Border empty = BorderFactory.createEmptyBorder();
        // A null or empty title gives the plain empty border.
        return title == null || title.length() == 0 ? empty : BorderFactory.createTitledBorder(empty, title);
    }

    /** Invalidates the component and everything inside it, then lays it out again */
    public static void revalidateAll(Component component) {
        // Unlike revalidate, the ancestors stay valid, so only this subtree is laid out again.
        invalidateTree(component);
        component.validate();
    }

    private static void invalidateTree(Component component) {
        component.invalidate();
        if (component instanceof java.awt.Container) {
            for (Component child : ((java.awt.Container) component).getComponents()) {
                invalidateTree(child);
            }
        }
    }

    /** the background of the look and feel's panels, for a text pane shown as a message */
    /** Background of header rows, such as the group headers of a list */
    public static java.awt.Color headerBackground() {
        java.awt.Color c = javax.swing.UIManager.getColor("TableHeader.background");
        // The fixed colour is used only when the look and feel has no such entry.
        return c != null ? c : new java.awt.Color(214, 217, 223);
    }

    public static java.awt.Color getBackground() {
        // Null when the look and feel defines no panel background.
        return javax.swing.UIManager.getColor("Panel.background");
    }

    /** Sets whether the component tells its state listeners of its changes; it does until set off */
    public static void setListening(JComponent component, boolean listening) {
        component.putClientProperty("listening", Boolean.valueOf(listening));
    }

    public static boolean isListening(JComponent component) {
        // Anything but an explicit FALSE counts as listening, so a component never set is
        // listening.
        return !Boolean.FALSE.equals(component.getClientProperty("listening"));
    }

    /** A filler that takes the room left in a box layout. */
    public static Component createFiller() {
        return javax.swing.Box.createHorizontalGlue();
    }

    /** Runs the listener when the window is closed with Escape. */
    public static void installCloseAction(javax.swing.RootPaneContainer window, final java.awt.event.ActionListener listener) {
        javax.swing.JRootPane root = window.getRootPane();
        // Bound for the whole focused window, whichever component has the focus. The action key
        // "close" replaces any earlier action of that name.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0), "close");
        root.getActionMap().put("close", new javax.swing.AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                listener.actionPerformed(e);
            }
        });
    }

    /** The font in the given point size. */
    public static Font resizeFont(Font font, int size) {
        // The float overload changes only the size; deriveFont with an int would set the style
        // instead.
        return font.deriveFont((float) size);
    }

    /** Gives the button the toolbar behaviour: highlighted under the mouse, not taking the focus. */
    public static void install(javax.swing.AbstractButton button) {
        button.setRolloverEnabled(true);
        button.setFocusable(false);
    }

    /** Forgets the registered tables whose windows are gone. */
    public static synchronized void cleanup() {
        // Only tables that are no longer displayable are dropped; a table that is hidden but still
        // displayable stays.
        tables.removeIf(table -> !table.isDisplayable());
    }

    /** the menu button of the title bars, at its size */
    private static javax.swing.JButton menuButton;

    public static synchronized javax.swing.JButton getMenuButton() {
        // One button is shared by every caller. A component has only one parent, so adding it
        // somewhere moves it from where it was.
        if (menuButton == null) {
            menuButton = new javax.swing.plaf.basic.BasicArrowButton(javax.swing.SwingConstants.SOUTH);
            // Sized here because no layout manager sizes it until it is added to a container.
            menuButton.setSize(menuButton.getPreferredSize());
        }
        return menuButton;
    }

    /** the component's preferred width; its height stays */
    public static void setWidth(JComponent component, int width) {
        component.setPreferredSize(new Dimension(width, component.getPreferredSize().height));
    }

    /** Closes the window with Escape. */
    public static void install(final javax.swing.RootPaneContainer window) {
        // window must also be a java.awt.Window; otherwise the cast fails when Escape is pressed.
        installCloseAction(window, new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                ((java.awt.Window) window).dispose();
            }
        });
    }

    /** The components one above the other, gap pixels apart. */
    public static javax.swing.JComponent createColumn(int gap, java.awt.Component[] components) {
        javax.swing.Box column = javax.swing.Box.createVerticalBox();
        for (int i = 0; i < components.length; i++) {
            if (i > 0) {
                // Struts go only between components: three components get two gaps, and an empty
                // array gives an empty box.
                column.add(javax.swing.Box.createVerticalStrut(gap));
            }
            column.add(components[i]);
        }
        return column;
    }

    public static java.awt.Component createSeparator() {
        return new javax.swing.JSeparator();
    }

    /** the first component of the type in the container's tree, the container itself included; null when none is */
    public static java.awt.Component findComponent(java.awt.Component root, Class type) {
        // Depth first, a node before its children, so the first match in child order wins.
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) root).getComponents()) {
                java.awt.Component found = findComponent(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
