package trader.tab;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.List;

import jclient.ClientContext;
import jclient.Contract;
import jclient.CustomTable;
import jclient.Row;
import jclient.TablePage;

import pelbetec.HotkeyAction;

import trader.common.hotkey.HotkeyCommand;

/**
 * The selection state of the current frame: the frame the user works in (the active window when
 * it holds tabs, else the main window), its selected tab, and that tab's page and rows.
 */
public class TabController {
    private static List<TabFrame> getFrames() {
        return ClientContext.getInstance().getFrameManager().getFrameList();
    }

    /**
     * Order: a showing active TabFrame, else the main frame if the manager lists it, else the
     * first listed frame, else null.
     */
    public TabFrame getSelectedFrame() {
        Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        // a closed window may stay the focus manager's active one until another is activated
        if (active instanceof TabFrame && active.isShowing())
            return (TabFrame) active;
        List<TabFrame> frames = getFrames();
        TabFrame main = ClientContext.getMainFrame();
        // The main frame is used only while the frame manager's list holds it.
        if (frames.contains(main))
            return main;
        return frames.isEmpty() ? null : frames.get(0);
    }

    /** The selected frame's place in the frame manager's list, or -1 without one. */
    public int getSelectedIndex() {
        TabFrame frame = getSelectedFrame();
        return frame == null ? -1 : getFrames().indexOf(frame);
    }

    public boolean isFrameSelected() {
        return getSelectedFrame() != null;
    }

    private Tab getSelectedTab() {
        TabFrame frame = getSelectedFrame();
        return frame == null ? null : frame.getSelectedTab();
    }

    public TablePage getPage() {
        Tab tab = getSelectedTab();
        return tab == null ? null : tab.getPage();
    }

    public CustomTable getTable() {
        TablePage page = getPage();
        return page == null ? null : page.getTable();
    }

    public int getSelectedRow() {
        CustomTable table = getTable();
        return table == null ? -1 : table.getSelectedRow();
    }

    public Row getSelectedRowItem() {
        int row = getSelectedRow();
        // A -1 from getSelectedRow stands for no frame, tab, page, table or selection alike.
        return row < 0 ? null : getPage().getRow(row);
    }

    public Row[] getSelectedRows() {
        CustomTable table = getTable();
        // An empty array, never null, when there is no table.
        if (table == null)
            return new Row[0];
        int[] indexes = table.getSelectedRows();
        Row[] rows = new Row[indexes.length];
        for (int i = 0; i < indexes.length; i++)
            rows[i] = getPage().getRow(indexes[i]);
        return rows;
    }

    public Contract getSelectedContract() {
        int row = getSelectedRow();
        return row < 0 ? null : getPage().getContract(row);
    }

    /** True while the current page still waits for its rows from the server. */
    public boolean onPendingPage() {
        TablePage page = getPage();
        return page != null && page.isPending();
    }

    public void selectRow(int row) {
        TablePage page = getPage();
        if (page != null)
            page.selectRow(row);
    }

    /** Clears the row selection of the current page. */
    public void reset() {
        CustomTable table = getTable();
        if (table != null)
            table.clearSelection();
    }

    /**
     * Runs the command with the hotkey handling of the selected tab; without a tab it is dropped.
     */
    public void handleHotkey(HotkeyAction action, Object param) {
        Tab tab = getSelectedTab();
        if (tab == null)
            return;
        HotkeyCommand command = tab.getHotkeyDescriptor();
        if (command != null)
            command.execute(action, param);
    }
}
