package jalrotor.base;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A section with a title bar above its content. The title bar holds the title, then any components
 * added to it; the gap is the space between the bar and the content.
 */
public class TitledPanel extends JPanel {
    private final Component owner;
    private final JLabel titleLabel;
    private final JPanel titleBar = new JPanel();
    private final JPanel trailing = new JPanel();
    private final Component content;

    /**
     * @param owner the panel the section belongs to
     * @param name the section's name, its component name
     * @param title the text of the title bar
     * @param header a component put in the title bar after the title, or null
     * @param content the section's content
     */
    public TitledPanel(Component owner, String name, String title, Component header, Component content) {
        super(new BorderLayout());
        this.owner = owner;
        this.content = content;
        setName(name);
        titleLabel = new JLabel(title);
        // The title is shown in bold.
        titleLabel.setFont(AccountStyles.boldFont(titleLabel.getFont()));
        titleBar.setLayout(new BoxLayout(titleBar, BoxLayout.LINE_AXIS));
        trailing.setLayout(new BoxLayout(trailing, BoxLayout.LINE_AXIS));
        titleBar.add(titleLabel);
        if (header != null)
            titleBar.add(header);
        // The glue pushes the trailing panel to the far end of the bar.
        titleBar.add(Box.createHorizontalGlue());
        titleBar.add(trailing);
        add(titleBar, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
    }

    /** Adds a component to the title bar: after the title, or at its far end when trailing */
    public void addTitleComponent(Component component, boolean trailingEnd) {
        if (trailingEnd)
            trailing.add(component);
        else
            titleBar.add(component, titleBar.getComponentCount() - 2);
        // The bar is laid out again so the added component shows.
        titleBar.revalidate();
    }

    public void setTitleGap(int gap) {
        // Only the bottom edge gets a border, so the gap lies between the bar and the content.
        titleBar.setBorder(BorderFactory.createEmptyBorder(0, 0, gap, 0));
        revalidate();
    }

    public void setTitle(String title) {
        titleLabel.setText(title);
    }

    public Component getOwner() {
        return owner;
    }

    public Component getContent() {
        return content;
    }
}
