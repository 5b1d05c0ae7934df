package veldaren;

import javax.swing.JTabbedPane;

/**
 * A tabbed pane whose state the window settings keep under its name.
 */
public class JtsTabbedPane extends JTabbedPane {
    /**
     * This is the key the window settings store the pane's state under; it is fixed when the pane
     * is made.
     */
    private final String tabName;

    public JtsTabbedPane(String tabName) {
        this.tabName = tabName;
    }

    public String tabName() {
        return tabName;
    }
}
