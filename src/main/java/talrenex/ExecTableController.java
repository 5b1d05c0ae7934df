package talrenex;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Window of the trades (executions) table.
 */
public class ExecTableController extends JFrame {

    /** rows sorted (by the sort action) */
    private boolean sorted;
    /** executions of one contract shown as one averaged row */
    private boolean averaged;
    /** grouped rows shown expanded */
    private boolean expanded;
    /** new groups are expanded as they arrive */
    private boolean autoExpand;

    /** the window's view menu, rebuilt each time it is selected */
    private final JMenu viewMenu = new JMenu("View");

    public ExecTableController() {
        super("Trades");
        JMenuBar bar = new JMenuBar();
        bar.add(viewMenu);
        setJMenuBar(bar);
        viewMenu.addMenuListener(new MenuSelectionListener(this));
        updateMenu(this);
    }

    /** Redraws the table, e.g. after a display setting changed */
    public void refresh() {
        getContentPane().revalidate();
        getContentPane().repaint();
    }

    /** Toggles the sorting of the rows. */
    void onSort() {
        sorted = !sorted;
        refresh();
    }

    /** Toggles showing each contract's executions as one row at their average price. */
    void onAverage() {
        averaged = !averaged;
        refresh();
    }

    /** Toggles expanding the grouped rows; turning it off also ends auto-expand. */
    void onExpand() {
        expanded = !expanded;
        if (!expanded) autoExpand = false;
        refresh();
    }

    /** Toggles expanding new groups as they arrive; turning it on expands the groups shown. */
    void onAutoExpand() {
        autoExpand = !autoExpand;
        if (autoExpand) expanded = true;
        refresh();
    }

    /** Rebuilds the owner's view menu so its items match the current state. */
    static void updateMenu(ExecTableController owner) {
        JMenu menu = owner.viewMenu;
        menu.removeAll();
        addItem(menu, new SortAction(owner, "Sort"), owner.sorted);
        addItem(menu, new AverageAction(owner, "Average"), owner.averaged);
        addItem(menu, new ExpandAction(owner, new trader.common.tag.Tag("Expand")), owner.expanded);
        addItem(menu, new AutoExpandAction(owner, "Auto Expand"), owner.autoExpand);
    }

    private static void addItem(JMenu menu, trader.action.WindowAction action, boolean selected) {
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(action);
        item.setSelected(selected);
        menu.add(item);
    }

    /** The toolbar's button brings up the trades window, if one is open. */
    static void handleToolbarAction(ExecTableController window) {
        if (window == null) return;
        window.setVisible(true);
        window.toFront();
    }
}
