package talrenex.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label look that paints a label's text in the colour a subclass picks for the component. A painter
 * for a selected item paints the text that way even when the label is disabled.
 */
public abstract class LabelPainter extends BasicLabelUI {
    private final boolean selected;

    protected LabelPainter(boolean selected) {
        this.selected = selected;
    }

    /** The colour of the text painted for the component */
    protected abstract Color foregroundFor(JComponent component);

    @Override
    protected void paintEnabledText(JLabel label, Graphics g, String text, int textX, int textY) {
        g.setColor(foregroundFor(label));
        // The text is drawn with the mnemonic underline, as the base class would draw it.
        BasicGraphicsUtils.drawStringUnderlineCharAt(label, (Graphics2D) g, text, label.getDisplayedMnemonicIndex(), textX, textY);
    }

    @Override
    protected void paintDisabledText(JLabel label, Graphics g, String text, int textX, int textY) {
        // A selected-item painter draws disabled text in its picked colour, just like enabled
        // text.
        if (selected) {
            paintEnabledText(label, g, text, textX, textY);
        } else {
            super.paintDisabledText(label, g, text, textX, textY);
        }
    }
}
