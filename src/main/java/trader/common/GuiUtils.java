package trader.common;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.border.Border;

/**
 * Builds the parts of the program's small dialogs: stacked content, gaps, borders, and the Escape
 * and Enter keys of the dialog.
 */
public final class GuiUtils {
    /**
     * Action map keys; a second registration on the same root pane replaces the first.
     */
    private static final String CANCEL_KEY = "GuiUtils.cancel";
    private static final String DEFAULT_KEY = "GuiUtils.default";

    private GuiUtils() {
    }

    /** a panel whose parts are stacked from top to bottom */
    public static JPanel createContentPanel() {
        return createBoxPanel(BoxLayout.Y_AXIS);
    }

    /** a panel laid out along the BoxLayout axis */
    public static JPanel createBoxPanel(int axis) {
        // Built by ListenerUtils; axis is a BoxLayout constant such as BoxLayout.Y_AXIS.
        return ListenerUtils.createPanel(axis);
    }

    /** the empty margin around a dialog's content */
    public static Border createDialogBorder() {
        // Top and bottom take the gap's height, left and right its width.
        return BorderFactory.createEmptyBorder(ListenerUtils.gap.height, ListenerUtils.gap.width, ListenerUtils.gap.height,
                ListenerUtils.gap.width);
    }

    /** the border around a group of choices */
    public static Border createGroupBorder() {
        return BorderFactory.createEtchedBorder();
    }

    public static Component createSpacer() {
        return ListenerUtils.createGap();
    }

    /** a gap twice the usual one */
    public static Component createLargeSpacer() {
        // Double the gap both ways; e.g. a 5 by 5 gap gives a 10 by 10 area.
        return Box.createRigidArea(new java.awt.Dimension(ListenerUtils.gap.width * 2, ListenerUtils.gap.height * 2));
    }

    public static GridLayout createGridLayout(int rows, int columns) {
        return new GridLayout(rows, columns);
    }

    /** Escape runs the listener, as the dialog's cancel button does. */
    public static void registerCancelAction(RootPaneContainer window, final ActionListener listener) {
        JComponent root = window.getRootPane();
        // WHEN_IN_FOCUSED_WINDOW: Escape works whatever has focus in the window.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), CANCEL_KEY);
        root.getActionMap().put(CANCEL_KEY, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // The listener gets the key binding's event, not one from a button.
                listener.actionPerformed(e);
            }
        });
    }

    /** Enter runs the action, as the dialog's default button does. */
    public static void registerDefaultAction(JDialog dialog, Action action) {
        JComponent root = dialog.getRootPane();
        // The action is stored as it is, so its enabled state decides whether Enter does anything.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), DEFAULT_KEY);
        root.getActionMap().put(DEFAULT_KEY, action);
    }

    /** a dialog button keeps its text's size and draws no focus ring */
    public static void styleButton(JButton button) {
        button.setFocusPainted(false);
    }

    /** the components take the font of the dialog's labels */
    public static void styleComponents(Component[] components) {
        // A fresh label gives the look and feel's label font; it is read once and shared by all
        // the components.
        java.awt.Font font = new JLabel().getFont();
        for (Component component : components) {
            component.setFont(font);
        }
    }

    /** a message reads like a label: the label font and background, wrapped at words */
    public static void styleMessageText(JTextArea text) {
        JLabel label = new JLabel();
        // The label's background keeps the text area from looking like an input field.
        text.setFont(label.getFont());
        text.setBackground(label.getBackground());
        // Wraps at word boundaries rather than in the middle of a word.
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
    }
}
