package feature.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.Tag;

/**
 * A titled part of a window that folds: clicking its title hides or shows its body. In mode 2 it
 * is open, in mode 1 folded to its title, in mode 0 hidden.
 */
public class CollapsibleSection extends JPanel implements DetailPanel {
    private final JLabel title;
    private final Component body;
    private boolean collapsed;

    private Tag tag;
    private Object enabler;

    /** A titled section of a page named by the title key, with what enables its fields. */
    public CollapsibleSection(Tag tag, String titleKey, Component body, Object enabler) {
        this(tag, titleKey, true, body, enabler);
    }

    public CollapsibleSection(Tag tag, String titleKey, boolean titled, Component body, Object enabler) {
        // The title and body are built first, then the enabler is kept and the tag names the
        // section by the key.
        this(tag, titled, body);
        this.enabler = enabler;
        tag.assignName(this, titleKey);
    }

    public CollapsibleSection(Tag tag, boolean titled, Component body) {
        super(new BorderLayout());
        this.tag = tag;
        this.body = body;
        // The title text is read from the tag once; setTitle changes it later.
        title = new JLabel(tag.text());
        title.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        title.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Every click flips the fold, even while the title is hidden.
                setCollapsed(!collapsed);
            }
        });
        title.setVisible(titled);
        add(title, BorderLayout.NORTH);
        add(body, BorderLayout.CENTER);
    }

    /** the key of the section's tag */
    public String getKey() {
        return tag.key();
    }

    /** what the section folds */
    public Component getContent() {
        return body;
    }

    public Object getEnabler() {
        return enabler;
    }

    /** the text the title's tooltip gives: that the section's values may differ from the defaults */
    public void setModifiedText(String text) {
        title.setToolTipText(text);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        // Only the body hides; the title stays, so a click can open the section again.
        body.setVisible(!collapsed);
        revalidate();
        repaint();
    }

    public void setMode(int mode) {
        // Mode 0 or less hides the whole section, 1 shows only the title, 2 and above open it.
        setVisible(mode > 0);
        setCollapsed(mode < 2);
    }

    public void applyBackground(Color color) {
        setBackground(color);
        title.setBackground(color);
    }

    /** the section's title line */
    public JLabel getHeader() {
        return title;
    }

    /** the font style (java.awt.Font PLAIN, BOLD, ITALIC) of the title */
    public void setHeaderStyle(int style) {
        // deriveFont(int) changes only the style and keeps the font's family and size.
        title.setFont(title.getFont().deriveFont(style));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void destroy() {
        // Takes the title and body out of the panel; the fields still refer to them.
        removeAll();
    }
}
