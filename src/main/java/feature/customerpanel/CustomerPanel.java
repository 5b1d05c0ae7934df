package feature.customerpanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The customer dashboard shown above the main window's pages.
 */
public class CustomerPanel extends JPanel {
    public CustomerPanel() {
        super(new BorderLayout());
    }

    public void addItem(Component item) {
        add(item, BorderLayout.NORTH);
        // BorderLayout keeps one component per region, so the latest item takes the north.
        // revalidate lays the panel out again.
        revalidate();
    }

    public void setShown(boolean shown) {
        setVisible(shown);
    }

    /** Shows the item on top of the panel. */
    public void addItem(javax.swing.JComponent item) {
        // A JComponent argument resolves to this overload, which does the same as the Component
        // one.
        add(item, BorderLayout.NORTH);
        revalidate();
    }

    /** Drops the panel's content before it is taken out of the window. */
    public void release() {
        removeAll();
    }
}
