package scanner;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
/**
 * The popup menus of a scanner tab: the scanner's own (a new scanner tab, a new query) and the
 * configure menu.
 */
public class ScannerPopups {
    private final AbstractScannerTabable tabable;

    public ScannerPopups(AbstractScannerTabable tabable) {
        this.tabable = tabable;
    }

    /**
     * Both accessors return this, so the tab reaches either menu through one object.
     */
    public ScannerPopups scannerPopup() {
        return this;
    }

    public ScannerPopups configurePopupAdapter() {
        return this;
    }

    /** the scanner's menu: its items, the tab's new tab item first */
    public JPopupMenu createMenu() {
        JPopupMenu menu = new JPopupMenu();
        // A Swing component has one parent, so adding the tab's item moves it out of any menu made
        // earlier.
        menu.add(tabable.getMenuItem());
        return menu;
    }

    /** the configure menu: the scanner's settings */
    public JPopupMenu create() {
        JPopupMenu menu = new JPopupMenu();
        // A new item for each menu, over a new expand listener of the tab.
        menu.add(new JMenuItem(new ExpandListener(tabable)));
        return menu;
    }
}
