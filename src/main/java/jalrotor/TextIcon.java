/*
 * Icon that paints a line of text by drawing an internal JLabel through one of two label painters,
 * shifted right by a gap. The label's size is estimated from the text length. update lets one
 * instance be reused with new text, color, gap and selection state. Width and height come from the
 * label, and the selected flag picks the painter used on the next paint.
 */
package jalrotor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

import talrenex.ui.LabelPainter;

public class TextIcon implements Icon {
    private int gap;
    private final JLabel label;
    private final LabelPainter selectedPainter;
    private final LabelPainter plainPainter;
    private boolean selected;

    public TextIcon(int gap, String text, Color color) {
        this.gap = gap;
        this.label = new JLabel(text);
        this.label.setForeground(color);
        // Width is estimated at 10 pixels per character and height fixed at 18; for example "Cash"
        // gives a 40 by 18 label.
        this.label.setBounds(0, 0, 10 * text.length(), 18);
        this.plainPainter = new PlainForegroundColor(this, false);
        // Both painters read the label's color through getLabel, so color changes made by update
        // take effect on the next paint.
        this.selectedPainter = new SelectedForegroundColor(this, true);
    }

    /**
     * The only way to change the selection; the constructor leaves selected false.
     */
    public void update(int gap, String text, Color color, boolean selected) {
        this.gap = gap;
        this.label.setText(text);
        this.label.setForeground(color);
        this.label.setBounds(0, 0, 10 * text.length(), 18);
        this.selected = selected;
    }

    public int getIconHeight() {
        JLabel current = this.label;
        if (!AccountColumn.compactMode) {
            if (current == null) {
                return 1;
            }

            current = this.label;
        }

        return current.getHeight();
    }

    public int getIconWidth() {
        TextIcon icon = this;
        if (!AccountColumn.compactMode) {
            if (this.label != null) {
                // For example, a 40-pixel label with gap 5 reports width 45.
                return this.label.getWidth() + this.gap;
            }

            icon = this;
        }

        return icon.gap;
    }

    public void paintIcon(Component component, Graphics graphics, int x, int y) {
        boolean compactMode = AccountColumn.compactMode;
        JLabel current = this.label;
        if (!compactMode) {
            if (current == null) {
                return;
            }

            current = this.label;
        }

        // The label takes the target component's height so the text is laid out across the full
        // row; its width stays the estimate.
        current.setSize(this.label.getWidth(), component.getHeight());
        // The shift by gap is undone after painting, so the caller's Graphics origin is the same
        // afterward.
        graphics.translate(this.gap, 0);
        TextIcon icon = this;
        if (!compactMode) {
            // Outside compact mode the selected flag chooses between the two painters; in compact
            // mode the plain painter is used.
            if (this.selected) {
                this.selectedPainter.paint(graphics, this.label);
                if (compactMode) {
                    icon = this;
                    icon.plainPainter.paint(graphics, this.label);
                }
            } else {
                icon = this;
                icon.plainPainter.paint(graphics, this.label);
            }
        } else {
            icon.plainPainter.paint(graphics, this.label);
        }

        graphics.translate(-this.gap, 0);
    }

    static JLabel getLabel(TextIcon icon) {
        return icon.label;
    }
}
