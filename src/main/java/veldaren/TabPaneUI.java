package veldaren;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * The look of the program's tab panes, in one of the display modes.
 */
public class TabPaneUI extends BasicTabbedPaneUI {
    private final TabDisplayMode displayMode;

    public TabPaneUI(TabDisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public TabDisplayMode getDisplayMode() {
        return displayMode;
    }
}
