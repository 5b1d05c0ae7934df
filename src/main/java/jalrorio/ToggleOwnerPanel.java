package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * A panel whose toggle button shows or hides its content. While blocked, a press changes nothing.
 */
class ToggleOwnerPanel extends JPanel {
    private final JToggleButton toggleButton;
    private final JComponent content;
    private boolean blocked;

    ToggleOwnerPanel(String title, JComponent content) {
        super(new BorderLayout());
        this.content = content;
        // The button starts pressed when the content is visible, so the two agree from the start.
        toggleButton = new JToggleButton(title, content.isVisible());
        toggleButton.addActionListener(new ToggleActionListener(this));
        add(toggleButton, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
    }

    void setToggleBlocked(boolean blocked) {
        // toggle itself ignores this flag; it is read only through isToggleBlocked.
        this.blocked = blocked;
    }

    static boolean isToggleBlocked(ToggleOwnerPanel owner) {
        return owner.blocked;
    }

    /** Shows the content when hidden, hides it when shown; the button follows. */
    static void toggle(ToggleOwnerPanel owner) {
        owner.content.setVisible(!owner.content.isVisible());
        // Set from the content rather than flipped, so the button cannot drift from it.
        owner.toggleButton.setSelected(owner.content.isVisible());
        // Revalidate lays the panel out again for the content shown or hidden; repaint clears what
        // the old layout left.
        owner.revalidate();
        owner.repaint();
    }
}
