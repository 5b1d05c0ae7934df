package feature.ui;

import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A panel showing a text content, whose parts take the panel's font and colours.
 */
public abstract class TextPanel extends JPanel {

    protected TextPanel(LayoutManager layout) {
        super(layout);
        // Not opaque, so the parent's background shows through.
        setOpaque(false);
    }

    public abstract void setBorderless(boolean borderless);

    public abstract void setContent(String content);

    /** Gives the part the panel's font and colours, painting no background of its own. */
    protected void applyStyle(JComponent component) {
        component.setFont(getFont());
        component.setForeground(getForeground());
        component.setBackground(getBackground());
        component.setOpaque(false);
    }
}
