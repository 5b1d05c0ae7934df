package veldaren.table;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

import veldaren.plaf.JtsComboBoxUI;

/**
 * Look of the destination combo: its popup is the destination tree (DestinationTreePopup) instead
 * of a list. While the tree is open the chosen destination is marked when it differs from the one
 * before.
 */
class DestinationTreeComboUI extends JtsComboBoxUI {
    private final DestinationTreeCombo combo;
    private DestinationTreePopup treePopup;
    private boolean favorite;

    DestinationTreeComboUI(DestinationTreeCombo combo) {
        this.combo = combo;
    }

    void setFavorite(boolean favorite) {
        this.favorite = favorite;
        // Repaint so the frame appears or goes at once.
        combo.repaint();
    }

    private boolean isTreeVisible() {
        return treePopup != null && treePopup.isVisible();
    }

    /** opens the tree on the combo's chosen destination, or closes it when it is open */
    private void toggleTree() {
        if (isTreeVisible()) {
            DestinationTreePopup.closeInstance(treePopup);
            // Dropping the reference makes isTreeVisible false until the tree is shown again.
            treePopup = null;
        } else {
            treePopup = DestinationTreePopup.show(new TreeComboState(combo, combo.getDestination()));
        }
    }

    @Override
    protected ComboPopup createPopup() {
        // The list popup itself is never shown. The combo's show and hide requests are turned into
        // toggling the tree.
        return new BasicComboPopup(comboBox) {
            @Override
            public void show() {
                toggleTree();
            }

            @Override
            public void hide() {
                // Hide only closes. Without the check it would open a tree that is already closed.
                if (isTreeVisible()) {
                    toggleTree();
                }
            }
        };
    }

    /**
     * Reports the tree and not the BasicComboPopup, so the combo's popup state matches what is on
     * screen.
     */
    @Override
    public boolean isPopupVisible(JComboBox c) {
        return isTreeVisible();
    }

    @Override
    public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus) {
        super.paintCurrentValueBackground(g, bounds, hasFocus);
        // The favourite mark is a one-pixel frame. Width and height less one keep its right and
        // bottom edges inside the bounds.
        if (favorite) {
            g.setColor(UIManager.getColor("ComboBox.selectionBackground"));
            g.drawRect(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
        }
    }
}
