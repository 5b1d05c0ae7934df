/*
 * Label painter whose foreground is the owning TextIcon label's color, whatever component is
 * passed; TextIcon uses it for unselected drawing.
 */
package jalrotor;

import java.awt.Color;

import javax.swing.JComponent;

import talrenex.ui.LabelPainter;

class PlainForegroundColor extends LabelPainter {
    final TextIcon owner;

    PlainForegroundColor(TextIcon owner, boolean selected) {
        super(selected);
        this.owner = owner;
    }

    @Override
    protected Color foregroundFor(JComponent component) {
        return TextIcon.getLabel(this.owner).getForeground();
    }
}
