/*
 * Button whose preferred height is fixed, whatever its label or font.
 */
package trader.option.gui;

import java.awt.Dimension;

import javax.swing.JButton;

class FixedHeightButton extends JButton {
    public FixedHeightButton( String label) {
        super( label);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // The width still comes from the label; only the height is overridden.
        size.height = 13;
        return size;
    }
}
