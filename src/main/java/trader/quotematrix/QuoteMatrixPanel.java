/*
 * Arranges QuoteMatrixPage columns, each shown by its own QuoteMatrixTable, side by side in a
 * scroll pane, and keeps the column count and row counts matched to the panel's size. Size changes
 * reach updateLayout. It first fits as many columns of the first table's preferred width as the
 * width allows, adding them later on the event queue through ColumnAdjuster or trimming trailing
 * blank columns at once. It then pads or shortens every column so all end at a common bottom edge.
 * Removals wait while the client's ResizeGuard refuses them, and the updating flag holds layout
 * back during bulk loads.
 */
package trader.quotematrix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import feature.group.GroupSelection;

import jclient.ArTickerEntry;
import jclient.CustomTable;
import jclient.ClientContext.PageManager;
import jclient.ResizeGuard;
import jclient.TablePage;
import jclient.TickerEntry;
import jclient.Row;

import jcolumn.ArLayout;
import jcolumn.ColumnRegistry;
import jcolumn.Layout;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;
import pelbetec.selection.TableSelectionController;

import belvalio.MainContent;

import jtable.basic.RowList;
import jtable.layout.LayoutApplier;

import jutils.Log;

import trader.action.ActionContext;
import trader.action.ActionException;
import trader.action.ActionTarget;
import trader.common.Callback;
import trader.common.hotkey.HotkeyCommand;
import trader.tab.Tab;
import trader.tab.TabHost;

import obtator.trader.common.WindowHelper;

/**
 * Provide arrangement of QuoteMatrixTables side by side. Controls
 * a left-over space at the right edge of the panel by adding or removing columns as needed.
 */
class QuoteMatrixPanel extends JPanel implements TabHost, ActionTarget, SelectionSource
{
    /**
     * Horizontal space between columns, used both in the column-count formula and in computeSize.
     */
    private static final int GAP = WindowHelper.SPACING.width;
    /**
     * Registered on the ResizeGuard when alignRows may not delete rows, and removed again in
     * destroy.
     */
    private final Callback tableListener = new QuoteMatrixListener(this);

    /**
     * Attached only to the current layout; loadLayout moves it whenever the layout changes.
     */
    private QuoteMatrixObserver observer = new QuoteMatrixObserver(this);

    private final QuoteMatrixTab page;
    /**
     * QuoteMatrixPage objects in display order; index i here is also child i of columnsPanel,
     * since addColumns and removeColumns change both lists at the same index.
     */
    private final List columns = new ArrayList();

    private final JScrollPane scrollPane;
    private final TableSelectionController hotkeys;
    private final JPanel columnsPanel;
    /**
     * While true, updateLayout does nothing; importContent and setUpdating set it and run one
     * updateLayout when they clear it.
     */
    private boolean updating;
    private Layout layout;

    private static PageManager getClientHandler()
    {
        return getClient().getPageManager();
    }

    private static jclient.ClientContext getClient() {
        return jclient.ClientContext.getInstance();
    }

    public QuoteMatrixPanel(QuoteMatrixTab page, int count, String layout)
    {
        this.page = page;
        // Loaded before addColumns, which hands the layout to every new QuoteMatrixPage.
        loadLayout(layout);
        hotkeys = new QuoteMatrixSelectionController(this, page.getHotkeyDescriptor(), Context.QUOTE_MATRIX_PAGE);
        hotkeys.addTable(GroupSelection.getInstance());
        
        setLayout(new BorderLayout());
        
        columnsPanel = new JPanel();
        // Needs hotkeys and columnsPanel already set, since each new table is registered with the
        // first and added to the second.
        addColumns(count);
        
        // If count was zero, getColumn(0) creates one column, so there is always a page to focus.
        page.setFocusedPage(getColumn(0));
        
        scrollPane = new JScrollPane(columnsPanel);
        add(scrollPane, BorderLayout.CENTER);
        
        columnsPanel.setBackground(QuoteMatrixPage.BACKGROUND);                
    }

    public void setBounds(int x, int y, int width, int height)
    {
        int oldWidth = getWidth(), oldHeight = getHeight();
        super.setBounds(x, y, width, height);
        // Only a real size change triggers relayout; a move that keeps the size does not.
        if (oldWidth != width || oldHeight != height)
            updateLayout();        
    }
    
    public List getColumnIds()
    {
        List list = new ArrayList(columns.size());
        for (Iterator it = columns.iterator(); it.hasNext();) {
            QuoteMatrixPage page = (QuoteMatrixPage)it.next();
            list.add(Integer.valueOf(page.getId()));
        }        
        return list;
    }

    void updateLayout()
    {
        if (updating)
            return;
        
        // The column count is settled before rows are aligned; additions it schedules run later,
        // so alignRows works on the columns present now.
        adjustColumnCount();
        alignRows();
        columnsPanel.revalidate();
        this.repaint();
    }

    private void adjustColumnCount()
    {
        if (columns.isEmpty())
            return;
        
        Dimension pSize = getSize();
        
        QuoteMatrixPage firstColumn = (QuoteMatrixPage)columns.get(0);
        
        Dimension colSize = firstColumn.getTable().getPreferredSize();
        // n columns need n*w + (n-1)*GAP pixels, so the most that fit is (width + GAP) / (w +
        // GAP); for example, a 1000-wide panel, 200-wide tables and a gap of 5 give 1005 / 205 =
        // 4.
        int idealColumnCount = (pSize.width + GAP) / (colSize.width + GAP);

        // A panel narrower than one column still keeps one, so a trim never asks to remove the
        // first column.
        if (idealColumnCount < 1)
            idealColumnCount = 1;        
        
        int delta = idealColumnCount - columns.size();
        if (delta > 0) {
            // Growth is deferred to a later event-queue turn through ColumnAdjuster with the
            // target count, while shrinking happens immediately below.
            SwingUtilities.invokeLater(new ColumnAdjuster(this, idealColumnCount));
        }
        else if (delta < 0) {
            trimColumns(-delta);
        }        
    }

    private void alignRows()
    {
        Dimension pSize = getSize();
        
        QuoteMatrixPage firstColumn = (QuoteMatrixPage)columns.get(0);
        CustomTable firstTable = firstColumn.getTable();
        JTableHeader header = firstTable.getTableHeader();
        int headerHeight = header.getHeight();
        // The header has no height before its first layout, so its preferred height is used
        // instead.
        if (headerHeight == 0)
            headerHeight = header.getPreferredSize().height;
        int rowHeight = firstTable.getRowHeight();
        
        int pHeight = pSize.height - headerHeight;
        
        int maxY = 0;
        // For each column, rows are scanned from the end and the bottom edge of the last in-use
        // row is taken; maxY ends as the lowest such edge across all columns.
        for (Iterator it = columns.iterator(); it.hasNext();) {
            QuoteMatrixPage col = (QuoteMatrixPage)it.next();
            RowList l = col.getRows();
            CustomTable table = col.getTable();
            for (int i = l.size() - 1; i >= 0; i--) {
                Row r = (Row)l.get(i);
                if (r.isInUse()) {
                    Rectangle rect = table.getCellRect(i, 0, true);
                    int y = rect.y + rect.height;
                    if (y > maxY)
                        maxY = y;
                    break;
                }
            }
        }
        
        // Columns must reach at least the visible area under the header and hold at least one row,
        // so maxY never falls below either.
        if (maxY < pHeight)
            maxY = pHeight;
        
        if (maxY < rowHeight)
            maxY = rowHeight;
        
        // Second pass: each column's last-row bottom is compared with maxY, and rows are added or
        // removed to close the gap.
        for (Iterator it = columns.iterator(); it.hasNext();) {
            QuoteMatrixPage col = (QuoteMatrixPage)it.next();
            CustomTable table = col.getTable();
            Rectangle rect = table.getCellRect(table.getRowCount() - 1, 0, true);
            int y = rect.y + rect.height;
            int delta = maxY - y;
            if (delta > 0 ) {
                // Rounds down, so a column can stay short by less than one row; a 50-pixel gap
                // with 20-pixel rows adds 2 rows.
                int rowCount = delta / rowHeight;
                for (int i = 0; i < rowCount; i++)
                    col.addRow(true);
            }
            else if (delta < 0) {
                // Rows are deleted only while the client's ResizeGuard allows it.
                ResizeGuard hwndControl = getClient().getWindowManager().getResizeGuard();
                if (hwndControl.isAllowed()) {
                    RowList l = col.getRows();
                    int rCount = l.size();
                    int editingRow = table.getEditingRow();
                    // Allows one more deletion than the overflow covers; 50 pixels over with
                    // 20-pixel rows allows up to 3. Deletion walks up from the last row and stops
                    // at the first in-use row, so rows holding entries are kept.
                    int rowCount = -delta / rowHeight + 1;
                    for (int i = 1; i <= rowCount; i++) {
                        // An edit in a row about to be deleted is cancelled first, so the editor
                        // is not left on a removed row.
                        if (rCount - i == editingRow)
                            table.getCellEditor().cancelCellEditing();
                        Row r = (Row)l.get(rCount - i);
                        if (r.isInUse())
                            break;
                        col.deleteRows(new int[] {rCount - i});
                    }
                    table.invalidate();
                }
                else {                
                    // Deferred: the listener waits on the guard, and the remaining columns are
                    // skipped in this pass.
                    hwndControl.addListener(tableListener);
                    return;
                }
            }            
        }
    }

    public int getColumnCount()
    {
        return columns.size();
    }

    private void trimColumns(int count)
    {
        // Nothing is trimmed while the ResizeGuard refuses resizing.
        ResizeGuard resizeGuard = getClient().getWindowManager().getResizeGuard();
        if (!resizeGuard.isAllowed())
            return;
        // Only trailing blank columns go; asked for 3 when the second-to-last column has an in-use
        // row, only the last column is removed.
        count = countRemovable(count);
        if (count > 0)
            removeColumns(count);
    }

    private void removeColumns(int count)
    {
        int colCount = getColumnCount() - count;
        
        // The layout is rebuilt for the surviving column count before any child is removed.
        SectionRowLayout tableLayout = new SectionRowLayout(colCount, columnsPanel);
        columnsPanel.setLayout(tableLayout);        
        
        TablePage focusedPage = page.getFocusedPage();
        
        // Columns are removed from the end backwards, so pIndex stays valid in both columns and
        // columnsPanel.
        int pIndex = getColumnCount() - 1;
        for (int num = 0; num < count; num++, pIndex--) {
            QuoteMatrixPage col = (QuoteMatrixPage)columns.get(pIndex);
            QuoteMatrixTable table = (QuoteMatrixTable)col.getTable();
            table.stopEditing();
            // If the focused column goes, focus moves to the last surviving column; when none
            // survive, as in destroy, focus is not moved.
            if (col == focusedPage && colCount > 0) {
                QuoteMatrixPage focusToPage = (QuoteMatrixPage)columns.get(colCount - 1);
                page.setFocusedPage(focusToPage);
                getClient().getActivePageTracker().activate(focusToPage);
                focusToPage.getTable().requestFocus();
            }
            
            // Each removed column is unhooked from hotkeys and dropped from the list; its table is
            // destroyed, its page closed and its panel child removed at the same index.
            hotkeys.removeTable(table);
            
            columns.remove(pIndex);
            table.destroy();
            col.close();
            columnsPanel.remove(pIndex);
        }
    }

    // Counts trailing columns that hold only blank rows, up to maxCount.
    private int countRemovable(int maxCount)
    {
        int num = 0;
        // The only caller passes at most size - 1, since the ideal count is at least 1, so pIndex
        // stops at 1 and the first column is never examined.
        for (int pIndex = getColumnCount() - 1; num < maxCount; pIndex--, num++) {
            QuoteMatrixPage col = (QuoteMatrixPage)columns.get(pIndex);
        
            RowList l = col.getRows();
            for (Iterator it = l.iterator(); it.hasNext();) {            
                Row row = (Row)it.next();
                if (row.isInUse())
                    return num;
            }
        }
        
        return maxCount;
    }

    private void addColumns(int count)
    {
        int colCount = getColumnCount();
        
        // The layout is sized for the final total before the new tables are added.
        SectionRowLayout tableLayout = new SectionRowLayout(colCount + count, columnsPanel);
        columnsPanel.setLayout(tableLayout);
        
        PageManager handler = getClientHandler();
        
        for (int j=0; j<count; j++) {
            // New page indexes continue after the existing columns, and each page gets the current
            // layout.
            QuoteMatrixPage col = new QuoteMatrixPage(page, colCount + j, layout);
            columns.add(col);
            QuoteMatrixTable table = new QuoteMatrixTable(col);
            columnsPanel.add(SectionRowLayout.sectionPanelOf(tableLayout, table));
            // Each page is registered with the client PageManager and its table with hotkeys;
            // removeColumns undoes the hotkey registration.
            handler.register(col);
            hotkeys.addTable(table);            
        }
    }

    public void destroy()
    {
        // Removes every column, with no focus transfer since none survive; the calls after it
        // detach the group selection, the layout observer, hotkeys and the resize-guard listener.
        removeColumns(columns.size());
        hotkeys.removeTable(GroupSelection.getInstance());
        if (layout != null)
            layout.removeListener(observer);
        hotkeys.destroy();
        getClient().getWindowManager().getResizeGuard().removeListener(tableListener);
    }

    public void refreshTables()
    {
        for (Iterator it = columns.iterator(); it.hasNext();) {
            QuoteMatrixPage col = (QuoteMatrixPage)it.next();
            CustomTable table = col.getTable();
            table.page().refreshAllRows();
        }
    }

    public void onTabableReady()
    {
        // The first column becomes the active page and takes keyboard focus once the tab is ready.
        QuoteMatrixPage col = (QuoteMatrixPage)columns.get(0);
        getClient().getActivePageTracker().activate(col);
        col.getTable().requestFocus();
        revalidate();
        repaint();      
    }

    public void setPink(boolean f)
    {
        for (Iterator it = columns.iterator(); it.hasNext();) {
            QuoteMatrixPage col = (QuoteMatrixPage)it.next();
            col.getTable().goPink(f);
        }
    }

    void refreshColumns()
    {
        for (Iterator it = columns.iterator(); it.hasNext();) {
            QuoteMatrixPage col = (QuoteMatrixPage)it.next();
            QuoteMatrixTable table = (QuoteMatrixTable)col.getTable();
            table.configureColumnSizes();
        }
        
        // Column widths are reconfigured on every table before a LayoutRefresher is handed to
        // Log.runLater.
        Log.runLater(new LayoutRefresher(this));
    }
    
    public void applyFont(Font font)
    {
        for (Iterator it = columns.iterator(); it.hasNext();) {
            QuoteMatrixPage col = (QuoteMatrixPage)it.next();
            col.getTable().setFont(font);
        }        
    }

    public List getColumns()
    {
        // Returns a copy; columnsOf gives the live list to helper classes.
        return new ArrayList(columns);
    }

    public QuoteMatrixPage getColumn(int i)
    {
        // Grows the panel to i + 1 columns when needed; asking for index 3 with 2 columns adds 2.
        if (columns.size() <= i)
            addColumns(i - columns.size() + 1);
        return (QuoteMatrixPage)columns.get(i);
    }

    public void exportContent(QuoteMatrixContent content)
    {
        ArMetaColumnContent columnsContent = new ArMetaColumnContent();
        
        // One ArTickerEntry per column, in column order, so importContent can match them back by
        // index.
        for (Iterator it = columns.iterator(); it.hasNext();) {
            QuoteMatrixPage col = (QuoteMatrixPage)it.next();
            ArTickerEntry arTickerEntry = new ArTickerEntry();
            col.exportEntries(arTickerEntry);
            columnsContent.add(arTickerEntry);
        }
        
        content.setMetaColumns(columnsContent);
    }

    public void importContent(ArMetaColumnContent content)
    {
        // Suppresses relayout while entries load; one updateLayout runs at the end.
        updating = true;
        
        // Only as many columns as both sides have are loaded; extra entries are ignored and extra
        // columns keep their rows.
        int colCount = Math.min(columns.size(), content.size());
        PageManager pageManager = getClient().getPageManager();
        for (int i=0; i<colCount; i++) {
            QuoteMatrixPage col = (QuoteMatrixPage)columns.get(i);
            ArTickerEntry colCont = content.get(i);
            int pageIndex = pageManager.getPageIndex(col);
            MainContent.loadEntries(getClient(), col, colCont, pageIndex);
            // Once the upgrade-history flag is set, the text scan is skipped for the remaining
            // columns.
            if (getClient().getSettings().getUpgradeHistory().isQuoteMatrixInitialized()) {
                continue;
            }
            for (Iterator it2 = colCont.iterator(); it2.hasNext();) {
                TickerEntry te = (TickerEntry)it2.next();
                String text = te.getText();
                // The first entry with non-empty text marks the quote matrix as initialized.
                if (!Log.isEmpty(text)) {
                    getClient().getSettings().getUpgradeHistory().setQuoteMatrixInitialized(true);
                    break;
                }
            }
        }
        updating = false;
        updateLayout();
    }

    public void setCellsEnabled(boolean f)
    {
        for (Iterator it = columns.iterator(); it.hasNext();) {
            QuoteMatrixPage col = (QuoteMatrixPage)it.next();
            if (!f) 
                col.setEnabled(false);
            else
                col.setEnabled(true);
        }        
    }

    public Dimension computeSize()
    {
        QuoteMatrixPage firstColumn = (QuoteMatrixPage)columns.get(0);
        
        Dimension s = firstColumn.getTable().getPreferredSize();
        // Room for two columns and one gap; 200-wide tables with a gap of 5 give 405.
        int w = 2 * s.width + GAP;
        int h = s.height + 1;
        // With more than two columns a horizontal scroll bar is expected, so its height is added.
        if (columns.size() > 2) {
            h += scrollPane.getHorizontalScrollBar().getPreferredSize().height;
        }
        
        s.setSize(w, h);            
        
        return s;
    }

    public void setUpdating(boolean f)
    {
        updating = f;
        // Clearing the flag runs the layout pass that was held back.
        if (!f)
            updateLayout();
    }

    public void setLayoutName(String string)
    {
        // Moves the observer to the new layout, applies that layout to every column, then relays
        // out.
        loadLayout(string);
        LayoutApplier r = getClient().getTableServices().getLayoutApplier();
        for (Iterator it = columns.iterator(); it.hasNext();) {
            QuoteMatrixPage col = (QuoteMatrixPage)it.next();
            r.apply(col, layout);
        }
        updateLayout();
    }
    
    private void loadLayout(String string) {
        // The observer leaves the old layout first, so only the current layout notifies this
        // panel.
        if (layout != null)
            layout.removeListener(observer);
        layout = findLayout(string);
        if (layout != null)
            layout.addListener(observer);
    }

    public String getLayoutName() {
        return layout.getName();
    }

    private Layout findLayout(String string)
    {
        // Both names map to the registry's built-in quote matrix layout.
        if ("Quote Matrix".equals(string))
            return ColumnRegistry.QUOTE_MATRIX.getLayout();
        if ("Default".equals(string))
            return ColumnRegistry.QUOTE_MATRIX.getLayout();

        ArLayout arLayout = getClient().getLayouts();
        Layout layout = arLayout.find(string);
        // An unknown name gets a renamed copy of the client's "Quote Matrix" layout, added to the
        // client's layouts so later lookups find it.
        if (layout == null) {
            layout = (arLayout.find("Quote Matrix")).copy();
            layout.setName(string);
            arLayout.add(layout);        
        }
                
        return layout;
    }

    public void setTableEnabled(boolean enabled)
    {
        for (Iterator it = columns.iterator(); it.hasNext();) {
            QuoteMatrixPage pageColumn = (QuoteMatrixPage)it.next();
            CustomTable table = pageColumn.getTable();
            // Columns without a table are skipped.
            if (table != null)
                (pageColumn.getTable()).setActiveState(enabled);
        }
    }

    public Tab getTab()
    {
        return page;
    }

    public List getTabList()
    {
        return null;
    }

    public ActionTarget getActionTarget()
    {
        return this;
    }

    public HotkeyCommand getHotkeyDescriptor()
    {
        return getClient().getHotkeys().getCommand();
    }

    public ActionContext getActionContext()
    {
        return null;
    }

    public void execute() throws ActionException {
        
    }

    public SelectionProvider getSelectionProvider()
    {
        return getClientHandler().getSelectionProvider();
    }

    // Accessors for the panel's helper classes.
    static Callback tableListenerOf(QuoteMatrixPanel panel)
    {
        return panel.tableListener;
    }

    static jclient.ClientContext client()
    {
        return getClient();
    }

    static void alignRows(QuoteMatrixPanel panel)
    {
        panel.alignRows();
    }

    static List columnsOf(QuoteMatrixPanel panel)
    {
        // Live list, unlike getColumns; changes made through it change the panel.
        return panel.columns;
    }

    static void addColumns(QuoteMatrixPanel panel, int count)
    {
        panel.addColumns(count);
    }

    static QuoteMatrixTab pageOf(QuoteMatrixPanel panel)
    {
        return panel.page;
    }
}
