package feature.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import trader.common.tag.DefaultLocationTag;
import trader.tab.Tab;

/**
 * A titled row of a tool tab: a header with the row's label above its content. A collapsible
 * row's header shows or hides the content when clicked.
 */
public class TagPanel extends JPanel {
    private static final String EXPANDED = "\u25BE ";
    /**
     * Prefixed to a collapsible header's text; each prefix ends in a space that separates it from
     * the text.
     */
    private static final String COLLAPSED = "\u25B8 ";

    private final JLabel label;
    /**
     * The text as given; the prefix is always added to this and never to the label's current text,
     * so prefixes never stack.
     */
    private final String text;
    private final Component content;
    private final boolean collapsible;
    private final boolean fill;
    private boolean expanded;
    private Tab tab;

    /** a row that always shows its content under the tag's text */
    public TagPanel(DefaultLocationTag tag, Component content) {
        // Not collapsible, unbordered, expanded and not filling, with no icon key; the tag's key
        // names the row.
        this(tag.getKey(), new JLabel(tag.getLabel()), null, false, content, PanelStyle.DEFAULT, false, true, false);
    }

    /**
     * @param name the row's component name
     * @param label the header's label
     * @param iconTag the key of the header's icon, shown as the label's tooltip key when the icon is not loaded
     * @param collapsible whether clicking the header folds the row
     * @param content the row's content
     * @param style the header's look
     * @param bordered whether the row has a line around it
     * @param expanded whether the content shows at first
     * @param fill whether the content takes the row's extra height
     */
    public TagPanel(String name, JLabel label, String iconTag, boolean collapsible, Component content, PanelStyle style,
            boolean bordered, boolean expanded, boolean fill) {
        super(new BorderLayout());
        setName(name);
        this.label = label;
        this.text = label.getText();
        this.content = content;
        this.collapsible = collapsible;
        this.fill = fill;
        this.expanded = expanded;
        // A BoxLayout parent lines children up by alignmentX; left alignment keeps rows flush on
        // one side.
        setAlignmentX(JComponent.LEFT_ALIGNMENT);
        // Without a header colour the label stays transparent and shows the row's background.
        if (style.getHeaderColor() != null) {
            label.setOpaque(true);
            label.setBackground(style.getHeaderColor());
        }
        if (bordered) {
            setBorder(BorderFactory.createEtchedBorder());
        }
        add(label, BorderLayout.NORTH);
        // the content takes the row's height below the header, so a row given less than it wants shrinks its content
        add(content, BorderLayout.CENTER);
        // Only a collapsible row reacts to clicks or shows the hand cursor.
        if (collapsible) {
            label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            label.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // mouseClicked fires once per click, so a double click toggles twice and
                    // leaves the state as it was.
                    setExpanded(!isExpanded());
                }
            });
        }
        // Applies the initial state so the content and the prefix match expanded from the start.
        showState();
    }

    /** the tab the row is in: its font is the row's */
    public void bind(Tab tab) {
        this.tab = tab;
        // A tab without a frame leaves the label's font unchanged.
        if (tab.getFrame() != null) {
            label.setFont(tab.getFrame().getFont());
        }
    }

    public Tab getTab() {
        return tab;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Always relays out and repaints, even when the state is unchanged.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        showState();
        revalidate();
        repaint();
    }

    /** a row that does not fill grows no taller than it wants */
    public Dimension getMaximumSize() {
        Dimension max = super.getMaximumSize();
        // Example: a row preferring 60 px in a 400 px tall BoxLayout stays 60 px high unless fill
        // is set; its width still stretches.
        return fill ? max : new Dimension(max.width, getPreferredSize().height);
    }

    public Component getContent() {
        return content;
    }

    private void showState() {
        // BorderLayout gives no space to hidden content, so a collapsed row shrinks to its header.
        content.setVisible(expanded);
        label.setText(collapsible ? (expanded ? EXPANDED : COLLAPSED) + text : text);
    }
}
