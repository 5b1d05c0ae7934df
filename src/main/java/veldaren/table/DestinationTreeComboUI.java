package veldaren.table;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.UIManager;

import veldaren.plaf.JtsComboBoxUI;

/**
 * Look of the destination combo: while its popup is open the chosen destination is marked when it
 * differs from the one before.
 */
class DestinationTreeComboUI extends JtsComboBoxUI {
    private final DestinationTreeCombo combo;
    private boolean favorite;

    DestinationTreeComboUI(DestinationTreeCombo combo) {
        this.combo = combo;
    }

    void setFavorite(boolean favorite) {
        this.favorite = favorite;
        combo.repaint();
    }

    @Override
    public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus) {
        super.paintCurrentValueBackground(g, bounds, hasFocus);
        if (favorite) {
            g.setColor(UIManager.getColor("ComboBox.selectionBackground"));
            g.drawRect(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
        }
    }
}
