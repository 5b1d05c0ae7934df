package veldaren;

import java.awt.BorderLayout;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * A panel showing one line of text through a PaintingLabel, which the panel draws antialiased in
 * its own colours.
 */
public class PaintedLabelPanel extends JPanel {
    /**
     * The label is given the panel so its painting can use the panel's colours.
     */
    private final PaintingLabel label = new PaintingLabel(this);

    public PaintedLabelPanel(String text) {
        super(new BorderLayout());
        label.setText(text);
        add(label, BorderLayout.CENTER);
    }

    /** Draws the label's text left-aligned and centred vertically, over the panel's background. */
    static void paintLabel(PaintedLabelPanel owner, Graphics2D g) {
        PaintingLabel label = owner.label;
        // The fill uses the panel's background, not the label's own.
        if (label.isOpaque()) {
            g.setColor(owner.getBackground());
            g.fillRect(0, 0, label.getWidth(), label.getHeight());
        }
        String text = label.getText();
        // The background is still filled for an empty text; only the drawing of the text is
        // skipped.
        if (text == null || text.isEmpty()) {
            return;
        }
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(label.getFont());
        g.setColor(owner.getForeground());
        FontMetrics fm = g.getFontMetrics();
        Insets insets = label.getInsets();
        // This centres the font's height and adds the ascent to reach the baseline: height 20,
        // font height 14 and ascent 11 give y = 3 + 11 = 14.
        int y = (label.getHeight() - fm.getHeight()) / 2 + fm.getAscent();
        g.drawString(text, insets.left, y);
    }
}
