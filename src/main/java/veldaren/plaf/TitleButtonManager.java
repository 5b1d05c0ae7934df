package veldaren.plaf;

import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The row of extra title bar buttons: a primary and a secondary button slot and the buttons
 * added to it.
 */
class TitleButtonManager {
    private final JPanel panel = new ButtonRow();
    private AbstractButton primaryButton;
    private AbstractButton secondaryButton;

    /** The panel of the row; the title layout keeps it at the right side. */
    static class ButtonRow extends JPanel {
        ButtonRow() {
            super(new FlowLayout(FlowLayout.RIGHT, BladeTitlePane.BUTTON_GAP, 0));
            setOpaque(false);
        }
    }

    JComponent getComponent() {
        return panel;
    }

    /**
     * Added at the end, after the primary and secondary slots.
     */
    void addButton(AbstractButton button) {
        panel.add(button);
        panel.revalidate();
    }

    void setPrimaryButton(AbstractButton button) {
        // The primary always goes first, before any secondary already shown.
        primaryButton = replace(primaryButton, button, 0);
    }

    void setSecondaryButton(AbstractButton button) {
        // The secondary goes right after the primary, or first when there is no primary.
        secondaryButton = replace(secondaryButton, button, primaryButton != null ? 1 : 0);
    }

    private AbstractButton replace(AbstractButton old, AbstractButton button, int index) {
        if (old != null) {
            panel.remove(old);
        }
        if (button != null) {
            // The index is clamped to the count, so a short row takes the button at its end.
            panel.add(button, Math.min(index, panel.getComponentCount()));
        }
        panel.revalidate();
        return button;
    }

    void clear() {
        // Both slots are emptied; buttons added through addButton stay.
        setSecondaryButton(null);
        setPrimaryButton(null);
    }

    void dispose() {
        // the added buttons stay, so a pane that is shown again keeps them
        clear();
    }
}
