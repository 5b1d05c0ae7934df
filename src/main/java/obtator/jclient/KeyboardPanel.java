/*
 * Swing panel for an on-screen keyboard with two CardLayout cards, one built from
 * KeyLayout.LETTERS and one from KeyLayout.SYMBOLS. buildRows turns each layout into a ten-column
 * grid of key components, and createKeyComponent picks the component for each key. The shifted
 * flag is flipped by onShiftPressed, which then walks the panel with a KeyLabelUpdater; the static
 * accessors expose that flag, the card layout and the shift handler to other classes in the
 * package.
 */
package obtator.jclient;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import obtator.trader.common.PanelUtils;
import obtator.trader.common.traverse.ComponentTraverser;

public class KeyboardPanel extends JPanel {
    private static final String LETTERS_CARD = "letters";
    private static final String SPECIAL_CARD = "special";
    private final IconAction shiftKey = new ClearAction(this, "Keyboard.icon.shift");
    private final IconAction symbolsKey = new NextCardAction(this, "Keyboard.icon.symbols");
    private final CardLayout cardLayout = new CardLayout();
    /**
     * Starts false and is changed only through onShiftPressed.
     */
    private boolean shifted = false;

    private JPanel buildRows(KeyLayout keyLayout) {
        boolean guard = MainWindow.guard;
        // Zero rows with ten columns lets GridLayout add rows as needed, so the four LETTERS rows
        // give a 4 x 10 grid and the three SYMBOLS rows a 3 x 10 grid, with 1-pixel gaps.
        JPanel panel = new JPanel(new GridLayout(0, 10, 1, 1));
        VirtualKey[][] rows = keyLayout.getRows();
        int rowCount = rows.length;
        int rowIndex = 0;
        // Keys are added row by row, left to right, which is the order in which GridLayout fills
        // its cells.
        while (rowIndex < rowCount) {
            VirtualKey[] row = rows[rowIndex];
            int keyCount = row.length;
            int keyIndex = 0;
            while (true) {
                if (keyIndex < keyCount) {
                    panel.add(createKeyComponent(row[keyIndex]));
                    keyIndex++;
                    if (guard) {
                        break;
                    }
                } else {
                    rowIndex++;
                    break;
                }
            }
            if (guard) {
                break;
            }
        }
        return PanelUtils.wrap(panel, "South");
    }

    // NONE opens the symbols card, SHIFT toggles case, anything else types its key
    private JComponent createKeyComponent(VirtualKey virtualKey) {
        boolean guard = MainWindow.guard;
        VirtualKey compared = virtualKey;
        VirtualKey special = VirtualKey.NONE;
        JLabel label;
        if (!guard) {
            if (compared == special) {
                label = this.symbolsKey.createLabel();
                return label;
            }
            compared = virtualKey;
            special = VirtualKey.SHIFT;
        }
        if (compared == special) {
            label = this.shiftKey.createLabel();
            if (!guard) {
                return label;
            }
        }
        label = new BoundAction(this, virtualKey, virtualKey).createButton();
        return label;
    }

    public KeyboardPanel() {
        setLayout(this.cardLayout);
        // CardLayout first shows the first card added, so the letters appear at start.
        add(buildRows(KeyLayout.LETTERS), LETTERS_CARD);
        add(buildRows(KeyLayout.SYMBOLS), SPECIAL_CARD);
    }

    private void onShiftPressed() {
        boolean newShifted = this.shifted;
        if (!MainWindow.guard) {
            newShifted = !newShifted;
        }
        this.shifted = newShifted;
        ComponentTraverser.create(new KeyLabelUpdater(this), this).run();
    }

    @Override
    public Dimension getMaximumSize() {
        return super.getMinimumSize();
    }

    static void triggerShift(KeyboardPanel keyboardPanel) {
        keyboardPanel.onShiftPressed();
    }

    static CardLayout getCardLayout(KeyboardPanel keyboardPanel) {
        return keyboardPanel.cardLayout;
    }

    static boolean isShifted(KeyboardPanel keyboardPanel) {
        return keyboardPanel.shifted;
    }
}
