/*
 * Label painter created with selected true whose foreground is the owning TextIcon label's color;
 * TextIcon uses it when marked selected.
 */
package jalrotor;

import java.awt.Color;

import javax.swing.JComponent;

import talrenex.ui.LabelPainter;

class SelectedForegroundColor extends LabelPainter {
    final TextIcon owner;

    SelectedForegroundColor(TextIcon owner, boolean selected) {
        super(selected);
        this.owner = owner;
    }

    @Override
    protected Color foregroundFor(JComponent component) {
        return TextIcon.getLabel(this.owner).getForeground();
    }
}
