/*
 * A JTable where each row holds its own list of Column objects with their own widths, so cell
 * bounds, hit testing and row heights come from the SparseModel and not from one shared set of
 * columns. relayoutColumns wraps the model's quote-detail columns into rows that fit the viewport
 * width and hands those rows and their heights to the model. In multi-column mode it also fills
 * columnGaps and columnPads per row, which spread the spare width between columns. getCellRect,
 * computeColumnIndex, getColumnGap and getColumnPad read those lists back. A press records
 * pressInfo, and the release that completes that click is routed to handleClick, which passes
 * single left clicks on a column to the model. Editing is off, isSelectionEnabled reports false,
 * and tooltips come from the model for each column through a lazily created CustomToolTip.
 */
package veldaren.table.sparse;

import feature.ui.CustomToolTip;
import feature.ui.ToolTipMouseListener;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.ClientContext;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.model.InsetColumn;
import jcolumn.quotedetails.ColumnProvider;

import jtable.basic.PressPoint;
import jtable.basic.RowBrightness;
import jtable.basic.TableColors;
import jtable.basic.TableGridLines;
import jtable.basic.TableTaskRunner;
import jtable.basic.TextRenderer;

import jutils.Log;

import trader.common.TableStyler;
import trader.common.quote.PopupHandler;

import obtator.jutils.AppState;

public class SparseTable
    extends JTable
{
    /**
     * UIManager key for the look-and-feel grid color, which is restored when the grid is hidden.
     */
    private static final String GRID_COLOR_KEY = "Table.gridColor";
    /**
     * Number of position slots computeMaxWidths creates, one for each column position within a
     * row.
     */
    private static final int COLUMN_LIMIT = 50;
    /**
     * Floor for the base row height set in updateRowHeight and the threshold below which
     * computeRowHeight falls back.
     */
    private static final int MIN_ROW_HEIGHT = 10;
    /**
     * relayoutColumns returns at once when the available width is below this, for example before
     * the table has its first real size.
     */
    private static final int MIN_VIEWPORT_WIDTH = 50;
    /**
     * When positive, computeRowHeight derives heights from this value instead of from the
     * renderer's preferred height.
     */
    private int fontScale;
    /**
     * Gates all use of columnGaps and columnPads; when false the getters return 0 and no spare
     * width is distributed.
     */
    private boolean multiColumnMode;
    /**
     * One list per layout row, where entry i is the extra pixels placed after column i. Filled by
     * distributeExtraWidth and cleared by resetColumnLayout and updateRowHeight.
     */
    private final List columnGaps = new ArrayList();
    /**
     * One list per layout row, where entry i is how much narrower column i is than the widest
     * column at the same position in any row.
     */
    private final List columnPads = new ArrayList();
    private boolean stretchMode = false;
    /**
     * Set on every press and cleared on every release; the release compares against it to decide
     * whether the press and release form a click.
     */
    private PressPoint pressInfo;
    private PopupHandler eventHandler;
    private CustomToolTip toolTip;
    /**
     * Window and size bounds are only reached through the static package-level accessors near the
     * end of the class.
     */
    private Window ownerWindow;
    private Dimension minSize;
    private Dimension maxSize;
    private final Runnable layoutTask = new LayoutTask(this);
    /**
     * Added in the constructor and removed in dispose, so dispose must run to detach it.
     */
    private HierarchyBoundsListener boundsListener = new BoundsListener(this);
    /**
     * Static, so it is shared by every instance; the constructor may flip it, and several methods
     * test it before their usual null or setting checks.
     */
    public static boolean bypass;

    public SparseModel getSparseModel() {
        return (SparseModel)getModel();
    }

    public boolean isSelectionEnabled() {
        return false;
    }

    public boolean isMultiColumnMode() {
        return multiColumnMode;
    }

    /**
     * Reports whether the vertical bar of the nearest enclosing JScrollPane is showing. Without a
     * scroll pane and with bypass clear, the result is false.
     */
    public boolean hasVerticalScrollBar() {
        boolean val = bypass;
        boolean ret = false;
        JScrollPane scroll
            = (JScrollPane)SwingUtilities.getAncestorOfClass(
                JScrollPane.class, this);
        if (val || scroll != null) {
            JScrollBar bar = scroll.getVerticalScrollBar();
            if (val || bar != null) {
                ret = scroll.getVerticalScrollBar().isVisible();
            }
        }
        return ret;
    }

    protected PressPoint getPressInfo() {
        return pressInfo;
    }

    public void setFontScale(int value) {
        fontScale = value;
    }

    public void setEventHandler(PopupHandler proc) {
        eventHandler = proc;
    }

    public void setMultiColumnMode(boolean val) {
        multiColumnMode = val;
    }

    private ClientContext getAppContext() {
        return ClientContext.getInstance();
    }

    public SparseTable(SparseModel model) {
        // The model is passed both as the table model and as the column model, so SparseModel must
        // serve both roles.
        super(model, model);
        // bypass is captured before construction continues, so the flip at the end works from the
        // value it had on entry.
        final boolean val = bypass;
        setUI(createTableUI());
        // No header is shown, because each row has its own columns and a single header could not
        // line up with all of them.
        setTableHeader(null);
        TableStyler.apply(this);

        final MouseHandler handler = new MouseHandler(this, null);
        addMouseListener(handler);
        addMouseMotionListener(handler);
        // Registers with the shared task runner only once per table and not at all when bypass was
        // set on entry.
        if (!val && !TableTaskRunner.isRegistered(this)) {
            TableTaskRunner.register(this);
        }
        addHierarchyBoundsListener(boundsListener);
        // With any AppState flag set, bypass becomes the opposite of its value on entry, and this
        // affects all tables created afterwards.
        if (AppState.flags != 0) {
            bypass = !val;
        }
    }

    /**
     * After this call forwardMouseEvent returns early while bypass is clear, because no popup
     * handler is left.
     */
    public void dispose() {
        removeHierarchyBoundsListener(boundsListener);
        eventHandler = null;
    }

    /**
     * Gaps and pads are cleared before the model rebuilds, so getCellRect cannot add gaps from an
     * older row layout.
     */
    public void resetColumnLayout() {
        columnGaps.clear();
        columnPads.clear();
        getSparseModel().rebuildColumns();
    }

    protected SparseTableUI createTableUI() {
        return new SparseTableUI();
    }

    /**
     * Visible grid uses TableColors.GRID_COLOR. When hidden, the look-and-feel color returns and
     * grid lines stay on only if the global TableGridLines setting is enabled and bypass was
     * clear.
     */
    public void setGridVisible(final boolean gridVisible) {
        final boolean val = bypass;
        setGridColor(
            gridVisible
                ? TableColors.GRID_COLOR
                : UIManager.getColor(GRID_COLOR_KEY));
        TableGridLines.setGridLinesEnabled(
            this,
            gridVisible || (!val && TableGridLines.gridLinesEnabled()));
    }

    @Override // JTable
    public Dimension getPreferredScrollableViewportSize() {
        return super.getPreferredScrollableViewportSize();
    }

    /**
     * Renderers are chosen per cell by the model. When the model returns null and bypass is clear,
     * the plain text renderer is used instead.
     */
    @Override // JTable
    public TableCellRenderer getCellRenderer(int row, int column) {
        final TableCellRenderer cellRenderer
            = getSparseModel().getCellRenderer(row, column);
        return bypass || cellRenderer != null
            ? cellRenderer
            : TextRenderer.plainRenderer;
    }

    /**
     * Stretch mode makes the table fill the viewport height even when its rows are shorter.
     */
    public void setStretchMode(boolean stretchMode) {
        this.stretchMode = stretchMode;
        setFillsViewportHeight(this.stretchMode);
    }

    /**
     * Maps a point to a row and then to the Column at that x in that row; null when the point is
     * outside all rows, in a gap, or past the last column.
     */
    public Column getColumnAt(final Point pt) {
        final int row = rowAtPoint(pt);
        final int col = pt.x;
        return findColumn(row, col);
    }

    private Column findColumn(int row, int x) {
        Column ret = null;
        final int index = computeColumnIndex(row, x);
        if (index >= 0) {
            final List models = getSparseModel().getRow(row);
            ret = (Column)models.get(index);
        }
        return ret;
    }

    public Rectangle getCellBounds(Point pt, boolean boundsOnly) {
        final int row = rowAtPoint(pt);
        final int col = computeColumnIndex(row, pt.x);
        return getCellRect(row, col, boundsOnly);
    }

    /**
     * Walks the row's columns from left to right and subtracts each width plus margin from x; the
     * first column that drives the remainder negative contains the point. Example: widths 100 and
     * 80, margin 1, x=150 gives 49 after column 0 and -32 after column 1, so the index is 1. With
     * gaps [20] and x=110, the 9 left after column 0 becomes -11 inside the gap, so the result is
     * -1.
     */
    public int computeColumnIndex(int row, int x) {
        int index = -1;
        final int columnMargin = getColumnModel().getColumnMargin();
        if (row >= 0
            && row < getSparseModel().getRowCount()
            && x >= 0) {
            final List models
                = getSparseModel().getRow(row);
            List gaps = null;
            if (multiColumnMode
                && row < columnGaps.size()) {
                gaps = (List)columnGaps.get(row);
            }
            final int count = models.size();
            int remaining = x;
            // If the loop finishes without a negative remainder, x lies past the last column and
            // index stays -1.
            for (int i = 0; i < count; ++i) {
                remaining = remaining - ((Column)models.get(i)).getWidth()
                    - columnMargin;
                if (remaining < 0) {
                    index = i;
                    break;
                }
                if (gaps != null
                    && i < gaps.size()) {
                    remaining -= ((Integer)gaps.get(i)).intValue();
                    // the point lies in the gap after this column
                    if (remaining < 0) {
                        index = -1;
                        break;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Identity mapping, because each row's view positions are its model positions and there is no
     * column reordering across rows.
     */
    @Override // JTable
    public int convertColumnIndexToModel(int idx) {
        return idx;
    }

    /**
     * Row y and height come from the model. x is the sum of width plus margin, plus the gap, for
     * every column before col in left-to-right order, or after col in right-to-left order.
     * Example: widths 100 and 80, margin 1, gaps [20] give column 1 x=121 and width 81.
     */
    @Override // JTable
    public Rectangle getCellRect(
        final int row,
        final int col,
        final boolean boundsOnly) {
        final Rectangle r = new Rectangle();
        boolean rowsAffected = true;
        // As in JTable, an invalid row or column still sets a usable edge position but skips the
        // margin trimming below.
        if (row < 0) {
            rowsAffected = false;
        }
        else if (row < getRowCount()) {
            r.height = getRowHeight(row);
            r.y = getSparseModel().getRowY(row, super.getRowHeight());
        }
        else {
            // Rows past the end are placed at the table's bottom edge with zero height.
            r.y = getHeight();
            rowsAffected = false;
        }
        List gaps = null;
        if (multiColumnMode
            && row >= 0
            && row < columnGaps.size()) {
            gaps = (List)columnGaps.get(row);
        }
        if (col < 0) {
            if (!getComponentOrientation().isLeftToRight()) {
                r.x = getWidth();
            }
            rowsAffected = false;
        }
        else if (col >= getSparseModel().getRowColumnCount(row)) {
            if (getComponentOrientation().isLeftToRight()) {
                r.x = getWidth();
            }
            rowsAffected = false;
        }
        else {
            if (getComponentOrientation().isLeftToRight()) {
                for (int i = 0; i < col; ++i) {
                    final Column column
                        = getSparseModel().getColumnAt(row, i);
                    if (column != null) {
                        r.x += column.getWidth()
                            + getSparseModel().getColumnMargin();
                    }
                    if (gaps != null) {
                        if (i >= 0
                            && i < gaps.size()) {
                            r.x += ((Integer)gaps.get(i)).intValue();
                        }
                    }
                }
            }
            else {
                for (int i = getSparseModel().getRowColumnCount(row) - 1;
                    i > col; --i) {
                    final Column column
                        = getSparseModel().getColumnAt(row, i);
                    if (column != null) {
                        r.x += column.getWidth()
                            + getSparseModel().getColumnMargin();
                    }
                    if (gaps != null) {
                        if (i >= 0
                            && i < gaps.size()) {
                            r.x += ((Integer)gaps.get(i)).intValue();
                        }
                    }
                }
            }
            final Column column
                = getSparseModel().getColumnAt(row, col);
            if (column != null) {
                r.width = column.getWidth()
                    + getSparseModel().getColumnMargin();
            }
        }
        if (!rowsAffected) {
            return r;
        }
        if (boundsOnly) {
            return r;
        }
        // The trimming centers the cell inside its margins. For example, row margin 2 and height
        // 20 give y+1 and height 18; a column margin of 1 gives x+0 and width reduced by 1.
        final int rowMargin = Math.min(getRowMargin(), r.height);
        // Don't let the width and height of the rectangle
        // be less than zero.
        final int colWidth
            = Math.min(getColumnModel().getColumnMargin(), r.width);
        r.setBounds(r.x + colWidth / 2, r.y + rowMargin / 2,
            r.width - colWidth, r.height - rowMargin);
        return r;
    }

    /**
     * Returns the stored gap after a column, or 0 when not in multi-column mode, or when the row
     * or column has no stored entry.
     */
    public int getColumnGap(int row, int column) {
        int gap = 0;
        if (multiColumnMode
            && row >= 0
            && row < columnGaps.size()) {
            List cols = (List)columnGaps.get(row);
            if (column < 0) {
                gap = 0;
            }
            else {
                gap = column < cols.size()
                    ? ((Integer)cols.get(column)).intValue()
                    : 0;
            }
        }
        return gap;
    }

    /**
     * Returns the stored pad for a column under the same range rules as getColumnGap.
     */
    public int getColumnPad(int row, int column) {
        int pad = 0;
        if (multiColumnMode
            && row >= 0
            && row < columnPads.size()) {
            List cols = (List)columnPads.get(row);
            if (column < 0) {
                pad = 0;
            }
            else {
                pad = column < cols.size()
                    ? ((Integer)cols.get(column)).intValue()
                    : 0;
            }
        }
        return pad;
    }

    /**
     * A positive model height gets the row margin added, so 18 with margin 1 gives 19. Zero or
     * negative falls back to the base row height.
     */
    @Override // JTable
    public int getRowHeight(int row) {
        int height = getSparseModel().getRowHeight(row);
        if (height > 0) {
            height += getRowMargin();
        }
        else {
            height = super.getRowHeight();
        }
        return height;
    }

    /**
     * Scans the model's row tops in order and keeps the last row whose top is at or above y. It
     * returns -1 above the first row, and any point below the last row still maps to the last row.
     */
    @Override // JTable
    public int rowAtPoint(Point pt) {
        final int y = pt.y;
        int ret = -1;
        for (int i = 0; i < getRowCount(); ++i) {
            // the last row starting at or above the point
            if (y < getSparseModel().getRowY(i, super.getRowHeight())) {
                break;
            }
            ret = i;
        }
        return ret;
    }

    /**
     * Keeps only layout columns that are ColumnProviders matching the model's current settings.
     * The result is a new Columns collection, in layout order, that callers index into.
     */
    private Columns getQuoteDetailColumns() {
        final Columns accColumns = getSparseModel().getLayout().getColumns();
        final Columns columns = new Columns();
        for (Object element : (Iterable)accColumns) {
            final Column column = (Column)element;
            if (column instanceof ColumnProvider
                && ((ColumnProvider)column).matches(getSparseModel().getSettings())) {
                columns.add(column);
            }
        }
        return columns;
    }

    /**
     * Single-row sizing. It measures every quote-detail column, which may widen it, and stores the
     * largest computed height as the model's only row height. The base row height becomes that
     * height minus 10 with a floor of 10, so 24 gives 14 and 15 gives 10.
     */
    public void updateRowHeight() {
        try {
            columnGaps.clear();
            columnPads.clear();
            // The model is rebuilt only when it currently shows more than one row, so an existing
            // single-row layout is kept.
            if (getRowCount() > 1) {
                getSparseModel().rebuildColumns();
            }
            int maxHeight = 0;
            final Columns columns = getQuoteDetailColumns();
            for (int i = 0; i < columns.size(); ++i) {
                maxHeight = Math.max(
                    computeRowHeight(
                        measureColumn((Column)columns.get(i))),
                    maxHeight);
            }
            final List<Integer> heights = new ArrayList<>(1);
            heights.add(Integer.valueOf(maxHeight));
            setRowHeight(Math.max(maxHeight - MIN_ROW_HEIGHT, MIN_ROW_HEIGHT));
            getSparseModel().setHeights(heights);
            // Clearing the preferred size makes getPreferredSize recompute from the new heights
            // and widths.
            setPreferredSize(null);
            Dimension d = getPreferredSize();
            int widthAdjust = -17;
            int heightAdjust = -5;
            // The viewport size is the preferred size trimmed by 17 by 5 pixels, or padded by 1 by
            // 1 when the compact viewport setting is on.
            if (getAppContext().getConfig().getDisplaySettings().isCompactViewport()) {
                widthAdjust = 1;
                heightAdjust = 1;
            }
            setPreferredScrollableViewportSize(
                new Dimension(d.width + widthAdjust, d.height + heightAdjust));
        }
        catch (Exception ex) {
            Log.error(ex);
        }
    }

    /**
     * Greedy wrapping: columns are added to the current row until adding the next one, with
     * margin, would reach the available width, and then that column starts a new row. Each row's
     * height is the largest computed height among its columns. The width is the viewport's width
     * inside a scroll pane, otherwise the table's own width.
     */
    public void relayoutColumns() {
        try {
            final JScrollPane scroll
                = (JScrollPane)SwingUtilities.getAncestorOfClass(
                    JScrollPane.class, this);
            boolean scrollBarVisible = false;
            int width;
            if (scroll == null) {
                width = getWidth();
            }
            else {
                width = scroll.getViewport().getWidth();
                scrollBarVisible = scroll.getVerticalScrollBar().isVisible();
            }
            if (width < MIN_VIEWPORT_WIDTH) {
                return;
            }
            List minColumnSizes = new ArrayList();
            final Columns columns = getQuoteDetailColumns();
            for (int i = 0; i < columns.size(); ++i) {
                minColumnSizes.add(measureColumn((Column)columns.get(i)));
            }
            List rows = new ArrayList();
            List heights = new ArrayList();
            final int columnMargin
                = getSparseModel().getColumnMargin();
            int exceedsCount = 0;
            int currentWidth = 0;
            // the viewport width already excludes a visible vertical scroll bar
            final int widthFactor;
            if (scrollBarVisible) {
                widthFactor = scroll == null
                    ? 0
                    : scroll.getVerticalScrollBar().getWidth();
            }
            else {
                widthFactor = 0;
            }

            // Example: width 300 and three columns of 101 including margin. The first two total
            // 202, and 202+101=303 is not below 300, so the third column starts row 1.
            for (int i = 0; i < columns.size(); ++i) {
                Column column = (Column)columns.get(i);
                final int columnWidth
                    = column.getWidth() + columnMargin;
                boolean exceedsTotal = false;
                // start a new row when the column no longer fits
                if (currentWidth != 0
                    && currentWidth + columnWidth >= width) {
                    exceedsCount++;
                    exceedsTotal = true;
                }
                else {
                    currentWidth += columnWidth;
                }
                if (exceedsCount >= rows.size()) {
                    rows.add(exceedsCount,
                        new ArrayList());
                }
                ((List)rows.get(exceedsCount)).add(column);
                if (exceedsCount >= heights.size()) {
                    heights.add(exceedsCount,
                        new Integer(0));
                }
                final int newHeight
                    = computeRowHeight((Dimension)minColumnSizes.get(i));
                heights.set(exceedsCount,
                    Math.max(((Integer)heights.get(exceedsCount)).intValue(),
                        newHeight));
                // On a wrap, the rows built so far are pushed through computeLayout first, so the
                // pad of the new row's first column exists when currentWidth is restarted from
                // that column's width plus pad plus 2.
                if (exceedsTotal) {
                    computeLayout(width, rows, heights);
                    currentWidth = columnWidth
                        + getColumnPad(exceedsCount, 0) + 2;
                }
            }
            // The final pass stores all rows, and the viewport size comes from the result's first
            // value and the preferred height.
            final LayoutResult result
                = computeLayout(width, rows, heights);
            Dimension viewPortSize
                = new Dimension(result.getColumnIndex(), result.getSize().height);
            setPreferredScrollableViewportSize(viewPortSize);
            // A structure change makes listeners re-read the new per-row columns.
            getSparseModel().fireTableStructureChanged();
            final Window window =
                SwingUtilities.getWindowAncestor(this);
            if (window == null) {
                return;
            }
            if (!(window instanceof JFrame)) {
                return;
            }
            // The window resize is deferred to a later event-dispatch pass and only happens for a
            // JFrame ancestor.
            SwingUtilities.invokeLater(new ResizeTask(this, (JFrame)window));
        }
        catch (Exception ex) {
            Log.error(ex);
        }
    }

    /**
     * Stores rows and heights in the model and then recomputes the preferred size. In multi-column
     * mode the width is at least the available width, and any surplus is spread across the rows.
     */
    private LayoutResult computeLayout(
            int width,
            List rows,
            List heights) {
        getSparseModel().setRows(rows, heights);
        setPreferredSize(null);
        final Dimension d = getPreferredSize();
        final int resultWidth
            = multiColumnMode
                ? Math.max(width, d.width)
                : d.width;
        if (multiColumnMode) {
            distributeExtraWidth(rows, resultWidth, d);
        }
        return new LayoutResult(resultWidth, d);
    }

    /**
     * For each column position, finds the widest column at that position across all rows. Unused
     * positions keep Integer.MIN_VALUE.
     */
    private List computeMaxWidths(
            List rows) {
        final List maxWidths = new ArrayList(COLUMN_LIMIT);
        for (int i = 0; i < COLUMN_LIMIT; ++i) {
            maxWidths.add(Integer.valueOf(
                Integer.MIN_VALUE));
        }
        for (int i = 0; i < rows.size(); ++i) {
            List row = (List)rows.get(i);
            for (int j = 0; j < row.size(); ++j) {
                maxWidths.set(j,
                    Math.max(
                        ((Column)row.get(j)).getWidth(),
                        ((Integer)maxWidths.get(j)).intValue()));
            }
        }
        return maxWidths;
    }

    /**
     * Runs only when the target width exceeds the preferred width. Both lists are rebuilt row by
     * row, so they stay in the same order as rows.
     */
    private void distributeExtraWidth(
            List rows,
            int width,
            Dimension preferredSize) {
        if (!multiColumnMode) {
            return;
        }
        if (width > preferredSize.width) {
            columnGaps.clear();
            columnPads.clear();
            List maxWidths = computeMaxWidths(
                rows);
            for (int row = 0; row < rows.size(); ++row) {
                final List rowItems = (List)rows.get(row);
                final List gaps = new ArrayList(rowItems.size());
                final List pads = new ArrayList(rowItems.size());
                columnGaps.add(gaps);
                columnPads.add(pads);
                final int columnCount = rowItems.size();
                // Insets facing a neighbor are removed from the inset-free total: the left inset
                // of every column but the first and the right inset of every column but the last.
                if (columnCount > 1) {
                    int totalWidth = 0;
                    int totalWidthWithoutInsets = 0;
                    for (int col = 0; col < columnCount; ++col) {
                        final Column column
                            = (Column)rowItems.get(col);
                        totalWidth += column.getWidth();
                        totalWidthWithoutInsets
                            += column.getWidth();
                        if (column instanceof InsetColumn) {
                            final Insets insets
                                = ((InsetColumn)column).getInsets();
                            if (col > 0) {
                                totalWidthWithoutInsets -= insets.left;
                            }
                            if (col < columnCount - 1) {
                                totalWidthWithoutInsets -= insets.right;
                            }
                        }
                    }
                    final int extraColumnGap
                        = Math.max(width - totalWidthWithoutInsets, 0);
                    // Example: width 500 and widths 100, 150, 100 with no insets give extra 150
                    // and an average gap of 75. Gap 0 is 75, and the last gap is what remains, 75
                    // minus the first column's pad.
                    final int averageColumnGap
                        = (width - totalWidth) / (columnCount - 1);
                    // A negative average stops the whole method, so rows after this one get no gap
                    // or pad lists.
                    if (averageColumnGap < 0) {
                        Log.warning("Negative avg gap");
                        return;
                    }
                    // When there is no extra width, the row keeps empty gap and pad lists, and the
                    // getters then return 0 for it.
                    if (extraColumnGap > 0) {
                        int adjustedRemainingWidth
                            = extraColumnGap;
                        int firstColumnPad = 0;
                        for (int col = 0; col < columnCount - 1; ++col) {
                            final Column column1
                                = (Column)rowItems.get(col);
                            final Column column2
                                = (Column)rowItems.get(
                                    col + 1);
                            int effectiveGap = 0;
                            if (column1 instanceof InsetColumn) {
                                effectiveGap += ((InsetColumn)column1).getInsets().right;
                            }
                            if (column2 instanceof InsetColumn) {
                                effectiveGap += ((InsetColumn)column2).getInsets().left;
                            }
                            // The pad is how far this column falls short of the widest column at
                            // the same position in any row.
                            final int maxWidth = ((Integer)maxWidths
                                .get(col)).intValue();
                            final int paddingNeeded
                                = Math.max(
                                    maxWidth - column1.getWidth(), 0);
                            if (col == 0) {
                                firstColumnPad = paddingNeeded;
                            }
                            pads.add(Integer.valueOf(paddingNeeded));
                            // the last gap takes what is left of the extra width
                            final int columnPadValue
                                = col == columnCount - 2
                                ? Math.max(
                                    adjustedRemainingWidth
                                        - effectiveGap
                                        - firstColumnPad,
                                    0)
                                : averageColumnGap;
                            gaps.add(Integer.valueOf(columnPadValue));
                            adjustedRemainingWidth
                                = Math.max(
                                    adjustedRemainingWidth
                                        - (columnPadValue
                                            + effectiveGap),
                                    0);
                        }
                    }
                }
                else {
                    pads.add(Integer.valueOf(
                        Math.max(
                            ((Integer)maxWidths.get(0)).intValue()
                                - ((Column)rowItems.get(0)).getWidth(),
                            0)));
                }
            }
        }
    }

    /**
     * Widens the column to the model's preferred width, with a floor of 60, and never narrows it.
     * It returns the model's size before that floor is applied.
     */
    private Dimension measureColumn(Column column) {
        final Dimension d
            = getSparseModel().getPreferredCellSize(this, column);
        final int width = Math.max(d.width, 60);
        if (width > column.getWidth()) {
            column.setWidth(width);
        }
        return d;
    }

    /**
     * Computes the row height for a column, using the font scale
     * when one is set and the renderer height otherwise.
     *
     * @param dim the renderer dimensions
     * @return the computed row height
     */
    private int computeRowHeight(Dimension dim) {
        int result;
        // With a fixed row height and a font scale, fontScale is used as is. Otherwise it is
        // scaled by the application font size over 13, so fontScale 20 with a 16-point font gives
        // (int)24.6 = 24.
        if (getAppContext().getConfig().getDisplaySettings().isFixedRowHeight()
            && fontScale > 0) {
            result = fontScale;
        }
        else if (fontScale > 0) {
            final double scale
                = getAppContext().getFont().getSize() * 1.0 / 13.0;
            result = (int)(fontScale * scale);
        }
        else {
            result = dim.height;
        }
        // Results below 10 fall back to fontScale, even if that is also below 10, or to the base
        // row height minus the row margin.
        if (result < MIN_ROW_HEIGHT) {
            result = fontScale > 0
                ? fontScale
                : getRowHeight() - getRowMargin();
        }
        return result;
    }

    /**
     * Together with isCellEditable, this keeps cells from ever being edited.
     */
    @Override // JTable
    public final TableCellEditor getCellEditor(final int row,
            final int col) {
        return null;
    }

    @Override // JTable
    public boolean isCellEditable(final int row, final int col) {
        return false;
    }

    /**
     * One tooltip instance is created the first time it is needed and then reused, and it is
     * created only while bypass is clear.
     */
    @Override // JTable
    public JToolTip createToolTip() {
        if (!bypass
            && toolTip == null) {
            toolTip = new CustomToolTip(this,
                new TooltipToggle(this), new JComponent[]{this});
        }
        return toolTip;
    }

    /**
     * The display setting is checked on each request. Text comes from the model for the column
     * under the pointer, and gaps and empty space give null.
     */
    @Override // JTable
    public String getToolTipText(MouseEvent e) {
        if (!bypass
            && !getAppContext()
                .getConfig()
                .getDisplaySettings()
                .isToolTipsEnabled()) {
            return null;
        }
        Column column = getColumnAt(e.getPoint());
        return column == null
            ? null
            : getSparseModel().getTooltip(column, e);
    }

    /**
     * JTable calls this while it is being constructed. It takes the table off the shared
     * ToolTipManager and installs ToolTipMouseListener in its place.
     */
    @Override
    protected void initializeLocalVars() {
        super.initializeLocalVars();
        ToolTipManager.sharedInstance().unregisterComponent(this);
        ToolTipMouseListener mouseHandler = new ToolTipMouseListener();
        addMouseListener(mouseHandler);
        addMouseMotionListener(mouseHandler);
    }

    /**
     * Subclass hooks: onSingleClick after a left release, onPressFeedback after a left press,
     * onDragFeedback after a single left click, and onReleaseFeedback after a double left click.
     */
    protected void onSingleClick(MouseEvent e) {
    }

    protected void onPressFeedback(MouseEvent e) {
    }

    protected void onDragFeedback(MouseEvent e) {
    }

    protected void onReleaseFeedback(MouseEvent e) {
    }

    /**
     * Hands popup-trigger events to the popup handler set through setEventHandler. With no handler
     * and bypass clear, it returns.
     */
    protected void forwardMouseEvent(MouseEvent e) {
        PopupHandler proc = eventHandler;
        if (!bypass
            && proc == null) {
            return;
        }
        proc.showPopup(e);
    }

    private boolean hasMultipleSelection() {
        return getSelectedRowCount() > 1;
    }

    /**
     * A popup press first selects the cell under the pointer, unless several rows are already
     * selected so that selection is kept, and then goes to the popup handler. Every press records
     * pressInfo.
     */
    private final void onMousePressed(MouseEvent e) {
        if (e.isPopupTrigger()) {
            if (!hasMultipleSelection()) {
                selectCellAt(e);
            }
            forwardMouseEvent(e);
        }
        else if (SwingUtilities.isLeftMouseButton(e)) {
            validatePressPoint(e);
            onPressFeedback(e);
        }
        pressInfo = new PressPoint(e);
    }

    /**
     * Popup triggers are checked on release too, because Swing platforms differ on whether the
     * press or the release is the trigger. Only a release that completes the recorded press
     * reaches handleClick.
     */
    private final void onMouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            if (!hasMultipleSelection()) {
                selectCellAt(e);
            }
            forwardMouseEvent(e);
        }
        else if (SwingUtilities.isLeftMouseButton(e)) {
            validateReleasePoint(e);
            onSingleClick(e);
        }
        if (pressInfo != null
            && pressInfo.isClick(e)) {
            handleClick(e, false);
        }
        pressInfo = null;
    }

    /**
     * Focus is requested before selecting. A row or column index of -1 leaves the selection
     * unchanged on that axis, and the column index is the position within the row under the
     * pointer.
     */
    public void selectCellAt(final MouseEvent e) {
        final int row = rowAtPoint(e.getPoint());
        final int col = computeColumnIndex(
            row, e.getPoint().x);
        requestFocus();
        if (row != -1) {
            setRowSelectionInterval(row, row);
        }
        if (col != -1) {
            setColumnSelectionInterval(col, col);
        }
    }

    private void inspectCell(final MouseEvent e) {
        final Column column = getColumnAt(e.getPoint());
        if (column == null) {
            return;
        }
    }

    private void handleMouseDrag(MouseEvent e) {
    }

    /**
     * A double left click runs the double-click path. Any other left click goes to the model via
     * notifyColumnPressed. A single right click is checked against the column under the pointer.
     */
    private void handleClick(final MouseEvent e, boolean handled) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            if (e.getClickCount() == 2) {
                checkConsumed(e);
                onReleaseFeedback(e);
            }
            else {
                notifyColumnPressed(e);
                onDragFeedback(e);
            }
        }
        if (!SwingUtilities.isRightMouseButton(e)) {
            return;
        }
        if (e.getClickCount() == 1) {
            validateClickPoint(e);
        }
    }

    public final Column getColumnForEvent(MouseEvent e) {
        return getColumnAt(e.getPoint());
    }

    /**
     * Indexes are positions within the row under the point and not shared column indexes, and -1
     * is returned in gaps or past the row's last column.
     */
    @Override // JTable
    public int columnAtPoint(final Point point) {
        final int row = rowAtPoint(point);
        return computeColumnIndex(row, point.x);
    }

    /**
     * Only clicks that land on a column reach the model, and none are passed on while bypass is
     * set.
     */
    private final void notifyColumnPressed(MouseEvent e) {
        final Column column = getColumnAt(e.getPoint());
        if (bypass
            || column == null) {
                return;
        }
        getSparseModel().handleClick(column, e);
    }

    private final void checkConsumed(MouseEvent e) {
        if (e.isConsumed()) {
            return;
        }
        if (getColumnAt(e.getPoint()) == null) {
            return;
        }
    }

    private final void validateClickPoint(final MouseEvent e) {
        if (getColumnAt(e.getPoint()) == null) {
            return;
        }
    }

    private final void validatePressPoint(final MouseEvent e) {
        if (getColumnAt(e.getPoint()) == null) {
            return;
        }
    }

    private final void validateReleasePoint(MouseEvent e) {
        if (getColumnAt(e.getPoint()) == null) {
            return;
        }
    }

    /**
     * Package-level static accessors let other classes in this package read and write this table's
     * private state. Each setter returns the value it assigned.
     */
    static Window getOwnerWindow(final SparseTable table) {
        return table.ownerWindow;
    }

    static Window setOwnerWindow(final SparseTable table,
            final Window window) {
        return table.ownerWindow = window;
    }

    static Dimension getMinSize(final SparseTable table) {
        return table.minSize;
    }

    static Dimension setMinSize(final SparseTable table,
            final Dimension dim) {
        return table.minSize = dim;
    }

    static Dimension getMaxSize(final SparseTable table) {
        return table.maxSize;
    }

    static Dimension setMaxSize(final SparseTable table,
            final Dimension dim) {
        return table.maxSize = dim;
    }

    static Runnable getLayoutTask(final SparseTable table) {
        return table.layoutTask;
    }

    static ClientContext getApp(final SparseTable table) {
        return table.getAppContext();
    }

    /**
     * Static bridges that let other classes in the package invoke the private mouse handlers of a
     * given table.
     */
    static void invokeMousePressed(final SparseTable tableExt,
            final MouseEvent e) {
        tableExt.onMousePressed(e);
    }

    static void invokeMouseReleased(final SparseTable tableExt,
            final MouseEvent e) {
        tableExt.onMouseReleased(e);
    }

    static void invokeMouseDrag(final SparseTable table,
            final MouseEvent e) {
        table.handleMouseDrag(e);
    }

    static void invokeInspectCell(final SparseTable table,
            final MouseEvent e) {
        table.inspectCell(e);
    }
}
