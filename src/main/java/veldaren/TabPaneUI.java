package veldaren;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * The look of the program's tabbed panes; its tabs are walked from the keyboard in the direction
 * their placement lays them out.
 */
public class TabPaneUI extends BasicTabbedPaneUI {

    /** Selects the next tab in the direction (SwingConstants.EAST or WEST) of tabs laid out in a row. */
    static void navigateHorizontal(TabPaneUI ui, int direction) {
        // Both helpers make the same call; the direction alone picks the axis.
        ui.navigateSelectedTab(direction);
    }

    /** Selects the next tab in the direction (SwingConstants.NORTH or SOUTH) of tabs laid out in a column. */
    static void navigateVertical(TabPaneUI ui, int direction) {
        ui.navigateSelectedTab(direction);
    }

    /**
     * DEFAULT unless the mode constructor sets it; no method here changes it afterwards.
     */
    private TabDisplayMode displayMode = TabDisplayMode.DEFAULT;

    public TabPaneUI() {
    }

    /** the look in the given display mode */
    public TabPaneUI(TabDisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public TabDisplayMode getDisplayMode() {
        return displayMode;
    }
}
