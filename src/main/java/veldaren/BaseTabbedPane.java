package veldaren;

import javax.swing.JTabbedPane;

/**
 * A tab pane that keeps the look it was given (a TabPaneUI in a display mode) across look and
 * feel changes.
 */
public class BaseTabbedPane extends JTabbedPane {
    private TabPaneUI tabPaneUI;
    private TabDisplayMode displayMode = TabDisplayMode.DEFAULT;

    protected void installTabPaneUI(TabDisplayMode displayMode, TabPaneUI ui) {
        this.displayMode = displayMode;
        this.tabPaneUI = ui;
        setUI(ui);
    }

    public TabDisplayMode getDisplayMode() {
        return displayMode;
    }

    @Override
    public void updateUI() {
        // Null during the JTabbedPane constructor, before any UI is installed; the look and feel's
        // own UI is used then.
        if (tabPaneUI != null) {
            setUI(tabPaneUI);
        } else {
            super.updateUI();
        }
    }
}
