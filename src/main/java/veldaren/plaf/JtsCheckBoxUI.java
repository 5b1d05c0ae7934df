package veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalCheckBoxUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * The program's check box look: a disabled check box draws its text in the colour
 * getDisabledTextColor gives, which a check box of a list may take from its list.
 */
public class JtsCheckBoxUI extends MetalCheckBoxUI {

    /** the colour of a disabled check box's text */
    protected Color getDisabledTextColor() {
        return UIManager.getColor("CheckBox.disabledText");
    }

    @Override
    protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
        // Enabled text keeps the Metal painting; only disabled text takes the overridable colour.
        if (b.getModel().isEnabled()) {
            super.paintText(g, b, textRect, text);
            return;
        }
        g.setColor(getDisabledTextColor());
        // The baseline is the text rectangle's top plus the font ascent: y 4 with ascent 12 draws
        // at 16. The displayed mnemonic stays underlined.
        BasicGraphicsUtils.drawStringUnderlineCharAt(b, (java.awt.Graphics2D) g, text, b.getDisplayedMnemonicIndex(),
                textRect.x, textRect.y + g.getFontMetrics().getAscent());
    }
}
