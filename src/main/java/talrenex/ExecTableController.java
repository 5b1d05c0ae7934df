package talrenex;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTable;

import jclient.ClientContext;

import veldaren.ManagedWindow;

/**
 * Window of the trades (executions) table.
 */
public class ExecTableController extends JFrame implements ManagedWindow {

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

    private static final Dimension DEFAULT_SIZE = new Dimension(600, 300);

    private final ExecReportTableModel model = new ExecReportTableModel();
    private final JTable table = new JTable(model);
    private ClientContext client;

    /** The trades window of this client; its saved bounds are kept under "Execution Window". */
    public ExecTableController(ClientContext client) {
        // The no-argument constructor builds the content and the menu first. When it is used
        // alone, client stays null, so prepareToShow and release use the default size and skip the
        // saved settings.
        this();
        this.client = client;
        // From here on, each fill the order monitor reports adds a row to this window's model.
        client.getOrderMonitor().addFillListener(new FillListener(model));
    }

    public ExecTableController() {
        super("Trades");
        getContentPane().add(new ExecOrderPanel(table, model, ClientContext.getInstance()));
        JMenuBar bar = new JMenuBar();
        bar.add(viewMenu);
        setJMenuBar(bar);
        // The menu is rebuilt on every selection so its check marks follow the flags. The call
        // below fills it before the first selection.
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
        model.setSorted(sorted);
        refresh();
    }

    /** Toggles showing each contract's executions as one row at their average price. */
    void onAverage() {
        averaged = !averaged;
        model.setAveraged(averaged);
        refresh();
    }

    /** Toggles expanding the grouped rows; turning it off also ends auto-expand. */
    void onExpand() {
        expanded = !expanded;
        // Auto-expand implies expanded, so turning expansion off clears both. The model always
        // gets both flags together.
        if (!expanded) autoExpand = false;
        model.setExpanded(expanded, autoExpand);
        refresh();
    }

    /** Toggles expanding new groups as they arrive; turning it on expands the groups shown. */
    void onAutoExpand() {
        autoExpand = !autoExpand;
        // The same rule from the other side: auto-expand turns expansion on as well.
        if (autoExpand) expanded = true;
        model.setExpanded(expanded, autoExpand);
        refresh();
    }

    /** Rebuilds the owner's view menu so its items match the current state. */
    static void updateMenu(ExecTableController owner) {
        JMenu menu = owner.viewMenu;
        // Items are made anew each time, so their check state comes from the flags and not from
        // earlier clicks.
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
        // With no window open, the button does nothing.
        if (window == null) return;
        window.setVisible(true);
        window.toFront();
    }

    public ExecReportTableModel getTableModel() {
        return model;
    }

    public ExecReportTableModel getFilterModel() {
        return model;
    }

    public boolean hasData() {
        return model.getRowCount() > 0;
    }

    /** Selects the rows of the contract with this id. */
    public void select(String key) {
        table.clearSelection();
        for (int row = 0; row < model.getRowCount(); row++) {
            // Ids are compared as text, so the key must be the contract id in decimal and must not
            // be null. Every matching row is added; if nothing matches, the selection stays empty.
            if (key.equals(String.valueOf(model.getReport(row).getElement().getConId()))) {
                table.addRowSelectionInterval(row, row);
            }
        }
    }

    /** Places the window where its saved settings put it, else at its default size. */
    public void prepareToShow() {
        if (client != null) {
            client.getWindowsSettings().getWindow("Execution Window").applyToWindow(this);
        } else {
            setSize(DEFAULT_SIZE);
        }
    }

    /** Brings an iconified window back. */
    public void restoreState() {
        if (isMinimized()) {
            // Only the iconified bit is cleared, so a maximized state survives the restore.
            setExtendedState(getExtendedState() & ~Frame.ICONIFIED);
        }
        setWindowShown(true);
    }

    public void setWindowShown(boolean shown) {
        setVisible(shown);
    }

    /** Keeps the window's bounds in its saved settings and disposes it. */
    public void release() {
        if (client != null) {
            // The bounds are captured before dispose so the next trades window opens where this
            // one was.
            client.getWindowsSettings().getWindow("Execution Window").captureFromWindow(this);
        }
        dispose();
    }

    /** Redraws the rows, whose contracts show by the new display mode. */
    public void onComboDisplayModeChange() {
        // Under the new mode any row may read differently, so the whole table is reported changed.
        model.fireTableDataChanged();
        refresh();
    }

    public Dimension getDefaultSize() {
        return DEFAULT_SIZE;
    }

    public Point getDefaultLocation() {
        return new Point(0, 0);
    }

    public boolean onTop() {
        return isAlwaysOnTop();
    }

    public void setOnTop(boolean onTop) {
        setAlwaysOnTop(onTop);
    }
}
