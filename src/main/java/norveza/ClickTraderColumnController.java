/*
 * Keeps the click trader's column list and the Swing column model built from it, and answers table
 * queries against them. setColumnList replaces the list and rebuilds the column model and the
 * cached price column index together, so the three stay in step. Most other methods scan the list
 * by column class to find price, bid, ask, market-maker, type or editable columns. Header texts
 * and widths are written into the column model, using the view's table to map list positions to
 * view positions. Change listeners are kept in a plain list and notified in the order they were
 * added.
 */
package norveza;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import norveza.columns.ClickTraderAskSizeColumn;
import norveza.columns.ClickTraderBaseColumn;
import norveza.columns.ClickTraderBidSizeColumn;
import norveza.columns.ClickTraderDeepAskMMNameColumn;
import norveza.columns.ClickTraderDeepBidMMNameColumn;
import norveza.columns.ClickTraderEditableColumn;
import norveza.columns.ClickTraderPriceColumn;
import norveza.columns.ClickTraderTableColumn;
import norveza.columns.ClickTraderTypeColumn;
import norveza.columns.renders.ClickTraderEditorRenderer;

import jclient.Instrument2;

import jfix.Side;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;

import jutils.Log;

import trader.common.tag.DefaultLocationTag;

public class ClickTraderColumnController {
    protected final ClickTraderConfig config;
    protected final ClickTraderView view;

    /**
     * Null until setColumnList is first called, so every method that scans columns needs a list
     * set first.
     */
    private ColumnList columnList;
    /**
     * Position in columnList of the first ClickTraderPriceColumn, or -1 when there is none or no
     * list has been set yet.
     */
    private int priceColumnIndex = -1;

    public ColumnList getColumnList() {
        return this.columnList;
    }

    public int getPriceColumnIndex() {
        return this.priceColumnIndex;
    }

    /**
     * Rebuilt from the column list on each list change by updateColumnModel, so a reference taken
     * earlier can point at a replaced model.
     */
    private TableColumnModel columnModel;

    public TableColumnModel getColumnModel() {
        return this.columnModel;
    }

    /**
     * Raw list of ChangeListener objects; duplicates are allowed, so a listener added twice is
     * notified twice and one remove call drops only one copy.
     */
    protected List changeListeners = new ArrayList();
    
    public ClickTraderColumnController(ClickTraderConfig config, ClickTraderView view) {
        this.config = config;
        this.view = view;
    }

    /**
     * Matches on the exact runtime class, so an instance of a subclass of columnClass is not
     * found; the result is a list position, not a view index.
     */
    public int indexOfColumn(Class columnClass) {
        for(int index = 0; index < this.getColumnList().size(); ++index) {
            if (((IColumn)this.getColumnList().get(index)).getClass() == columnClass) {
                return index;
            }

            if (ClickTraderGlobals.controlFlag) {
                break;
            }
        }

        return -1;
    }

    /**
     * Only columns that are ClickTraderEditableColumn are asked to stop editing; other column
     * kinds are passed over.
     */
    public void stopEditing() {
        boolean controlFlag = ClickTraderGlobals.controlFlag;
        Iterator iterator = this.getColumnList().iterator();

        while(iterator.hasNext()) {
            ClickTraderBaseColumn column = (ClickTraderBaseColumn)iterator.next();
            if (controlFlag || column instanceof ClickTraderEditableColumn) {
                ((ClickTraderEditableColumn)column).stopEditing();
            }

            if (controlFlag) {
                break;
            }
        }

    }

    /**
     * Mirrors stopEditing: each ClickTraderEditableColumn in the list is told to start editing.
     */
    public void startEditing() {
        boolean controlFlag = ClickTraderGlobals.controlFlag;
        Iterator iterator = this.getColumnList().iterator();

        while(iterator.hasNext()) {
            ClickTraderBaseColumn column = (ClickTraderBaseColumn)iterator.next();
            if (controlFlag || column instanceof ClickTraderEditableColumn) {
                ((ClickTraderEditableColumn)column).startEditing();
            }

            if (controlFlag) {
                break;
            }
        }

    }

    /**
     * Returns the editor of the first editable column whose component is a
     * ClickTraderEditorRenderer that reports isEditing(), or null; editor components of other
     * types are ignored even when present.
     */
    public Component findActiveEditor() {
        boolean controlFlag = ClickTraderGlobals.controlFlag;
        Iterator iterator = this.getColumnList().iterator();

        while(iterator.hasNext()) {
            ClickTraderBaseColumn column = (ClickTraderBaseColumn)iterator.next();
            if (controlFlag || column instanceof ClickTraderEditableColumn) {
                Component component = ((ClickTraderEditableColumn)column).getEditorComponent();
                if (component instanceof ClickTraderEditorRenderer
                        && (controlFlag || ((ClickTraderEditorRenderer)component).isEditing())) {
                    return component;
                }
            }

            if (controlFlag) {
                break;
            }
        }

        return null;
    }

    /**
     * Unlike findActiveEditor, any non-null editor component counts, whether editing or not; the
     * result is a position in columnList, and -1 when no editable column has a component.
     */
    public int findEditorIndex() {
        boolean controlFlag = ClickTraderGlobals.controlFlag;
        int index = 0;
        Iterator iterator = this.getColumnList().iterator();

        while(iterator.hasNext()) {
            ClickTraderBaseColumn column = (ClickTraderBaseColumn)iterator.next();
            if (controlFlag) {
                break;
            }

            if (column instanceof ClickTraderEditableColumn) {
                Component component = ((ClickTraderEditableColumn)column).getEditorComponent();
                if (component != null) {
                    return index;
                }
            }

            ++index;
        }

        return -1;
    }

    /**
     * True when some ClickTraderTypeColumn in the list reports isFlagSet(); false for an empty
     * list.
     */
    public boolean hasTypeFlag() {
        boolean controlFlag = ClickTraderGlobals.controlFlag;
        Iterator iterator = this.getColumnList().iterator();

        while(iterator.hasNext()) {
            ClickTraderBaseColumn column = (ClickTraderBaseColumn)iterator.next();
            if (controlFlag) {
                break;
            }

            if (column instanceof ClickTraderTypeColumn && ((ClickTraderTypeColumn)column).isFlagSet()) {
                return true;
            }
        }

        return false;
    }

    /**
     * An equal list is ignored, which keeps the existing column model and its widths; a different
     * list replaces the model and the price index.
     */
    public void setColumnList(ColumnList columnList) {
        if (!columnList.equals(this.columnList)) {
            this.columnList = columnList;
            this.updateColumnModel();
        }
    }

    /**
     * The price index is recomputed in the same step so that it refers to the list the new model
     * was built from.
     */
    protected void updateColumnModel() {
        this.columnModel = this.columnList.createDefaultColumnModel();
        this.priceColumnIndex = this.findPriceColumnIndex();
    }

    private int findPriceColumnIndex() {
        boolean controlFlag = ClickTraderGlobals.controlFlag;

        for(int index = 0; index < this.columnList.size(); ++index) {
            boolean isPrice = this.columnList.get(index) instanceof ClickTraderPriceColumn;
            if (controlFlag) {
                return isPrice ? 1 : 0;
            }

            if (controlFlag) {
                return isPrice ? 1 : 0;
            }

            if (isPrice) {
                return index;
            }

            if (controlFlag) {
                break;
            }
        }

        return -1;
    }

    /**
     * Copies widths from another column model into this one, matching columns by header value
     * rather than by position. Widths are first gathered into a map, so with duplicate headers the
     * last column's width wins, and columns here with no matching header keep their width.
     * Example: the old model has "Bid" at 80 and the new one has "Bid" and "Price"; only "Bid"
     * gets preferred width 80.
     */
    public void restoreColumnWidths(TableColumnModel model) {
        HashMap widths = new HashMap();
        boolean controlFlag = ClickTraderGlobals.controlFlag;
        int index = 0;

        Integer width;
        while(true) {
            if (index < model.getColumnCount()) {
                TableColumn column = model.getColumn(index);
                widths.put(column.getHeaderValue(), new Integer(column.getWidth()));
                ++index;
                if (controlFlag) {
                    break;
                }

                if (!controlFlag) {
                    continue;
                }
            }

            index = 0;
            break;
        }

        // Second pass: stored widths become preferred widths on this controller's own column
        // model, not on the model passed in.
        do {
            if (index >= this.columnModel.getColumnCount()) {
                return;
            }

            TableColumn column = this.columnModel.getColumn(index);
            width = (Integer)widths.get(column.getHeaderValue());
            if (controlFlag) {
                break;
            }

            if (width != null) {
                column.setPreferredWidth(width);
            }

            ++index;
        } while(!controlFlag);
    }

    /**
     * Returns the 1-based segment of the column under the point, when the column
     * is split into {@code segmentCount} equal parts.
     */
    public int pointToValue(Point point, int segmentCount) {
        boolean controlFlag = ClickTraderGlobals.controlFlag;
        // getColumnIndexAtX returns -1 when x is outside every column, and -1 is then returned.
        int columnIndex = this.columnModel.getColumnIndexAtX(point.x);
        if (columnIndex < 0) {
            return -1;
        }
        // offset first sums the widths of all columns left of the hit column, then becomes the
        // point's distance from that column's left edge.
        int offset = 0;
        int index = 0;

        while(true) {
            if (index < columnIndex) {
                offset += this.columnModel.getColumn(index).getWidth();
                if (controlFlag) {
                    break;
                }

                ++index;
                if (!controlFlag) {
                    continue;
                }
            }

            offset = point.x - offset;
            break;
        }

        double position = (double)offset;
        double columnWidth = (double)this.columnModel.getColumn(columnIndex).getWidth();
        // Divides the offset by the segment width and rounds up. Example: a column 90 wide split
        // into 3 segments, point 31 pixels in, gives ceil(31 / 30) = 2; a point exactly on the
        // left edge gives 0. With segmentCount 0 the divisor is 1.0, so the raw pixel offset is
        // returned.
        return (int)Math.ceil(position / (segmentCount != 0 ? columnWidth / (double)segmentCount : 1.0D));
    }

    /**
     * Uses the config argument, not the config field. Bid and ask size columns are located by list
     * position and mapped to view positions through the view's table; their sizes are reset, the
     * configured size mode applied, and their header text written. If either column is missing an
     * error is logged and nothing changes; with several of one kind the last found wins.
     */
    public void updateBidAskHeaders(ClickTraderConfig config) {
        boolean controlFlag = ClickTraderGlobals.controlFlag;
        ClickTraderBidSizeColumn bidColumn = null;
        ClickTraderAskSizeColumn askColumn = null;
        int bidViewIndex = -1;
        int askViewIndex = -1;

        for(int index = 0; index < this.columnList.size(); ++index) {
            if (this.columnList.get(index) instanceof ClickTraderBidSizeColumn) {
                bidViewIndex = this.view.getTablePanel().getTable().convertColumnIndexToView(index);
                bidColumn = (ClickTraderBidSizeColumn)this.columnList.get(index);
            }

            if (this.columnList.get(index) instanceof ClickTraderAskSizeColumn) {
                askViewIndex = this.view.getTablePanel().getTable().convertColumnIndexToView(index);
                askColumn = (ClickTraderAskSizeColumn)this.columnList.get(index);
            }

            if (controlFlag) {
                break;
            }
        }

        if (bidColumn == null || askColumn == null) {
            Log.error("Book trader Bid or Ask column not found");
            return;
        }

        bidColumn.resetSizes();
        askColumn.resetSizes();
        bidColumn.setSizeMode(config.getSizeMode());
        askColumn.setSizeMode(config.getSizeMode());

        // convertColumnIndexToView gives -1 for a column not shown in the view, so that header is
        // left as it is.
        if (bidViewIndex >= 0) {
            this.columnModel.getColumn(bidViewIndex).setHeaderValue(bidColumn.getHeaderText());
        }

        if (askViewIndex >= 0) {
            this.columnModel.getColumn(askViewIndex).setHeaderValue(askColumn.getHeaderText());
        }

    }

    /**
     * Sets both deep market-maker name headers to the extended or standard location text, chosen
     * by instrument.isExtended(). Nothing changes unless both columns exist and both are shown in
     * the view; a header is rewritten only when Log.equal reports it differs from the new text.
     */
    public void updateDeepMMHeaders(Instrument2 instrument) {
        boolean controlFlag = ClickTraderGlobals.controlFlag;
        ClickTraderDeepBidMMNameColumn bidColumn = null;
        ClickTraderDeepAskMMNameColumn askColumn = null;
        int bidViewIndex = -1;
        int askViewIndex = -1;

        for(int index = 0; index < this.columnList.size(); ++index) {
            if (this.columnList.get(index) instanceof ClickTraderDeepBidMMNameColumn) {
                bidViewIndex = this.view.getTablePanel().getTable().convertColumnIndexToView(index);
                bidColumn = (ClickTraderDeepBidMMNameColumn)this.columnList.get(index);
            }

            if (this.columnList.get(index) instanceof ClickTraderDeepAskMMNameColumn) {
                askViewIndex = this.view.getTablePanel().getTable().convertColumnIndexToView(index);
                askColumn = (ClickTraderDeepAskMMNameColumn)this.columnList.get(index);
            }

            if (controlFlag) {
                break;
            }
        }

        if (bidColumn == null) {
            return;
        }

        if (bidViewIndex != -1 && askColumn != null) {
            if (askViewIndex == -1) {
                return;
            }

            String header = instrument.isExtended() ? DefaultLocationTag.EXTENDED.getText() : DefaultLocationTag.STANDARD.getText();
            if (bidViewIndex != -1 && !Log.equal(header, this.columnModel.getColumn(bidViewIndex).getHeaderValue())) {
                this.columnModel.getColumn(bidViewIndex).setHeaderValue(header);
            }

            if (askViewIndex != -1 && !Log.equal(header, this.columnModel.getColumn(askViewIndex).getHeaderValue())) {
                this.columnModel.getColumn(askViewIndex).setHeaderValue(header);
            }
        }

    }

    public void handleSettings(ClickTraderSettingsEvent clickTraderSettingsEvent) {
    }

    public void reset() {
    }

    /**
     * Dispatches over an array copy, so a listener that adds or removes listeners during the call
     * does not disturb this loop.
     */
    public void fireStateChanged(ChangeEvent event) {
        Object[] objects = this.changeListeners.toArray();
        for(int index = 0; index < objects.length; ++index) {
            ((ChangeListener)objects[index]).stateChanged(event);
            if (ClickTraderGlobals.controlFlag) {
                return;
            }
        }

    }

    public void addChangeListener(ChangeListener changeListener) {
        this.changeListeners.add(changeListener);
    }

    public void removeChangeListener(ChangeListener changeListener) {
        this.changeListeners.remove(changeListener);
    }

    public void onColumnAdded(ClickTraderBaseColumn column) {
    }

    /**
     * Gives true for an active order with orders on the column's side: a BUY column needs
     * getBuyCount() > 0 and a SELL column getSellCount() > 0. A null or inactive order gives
     * false, as does a column whose side is neither.
     */
    public boolean canTrade(int columnIndex, ClickTraderOrder order) {
        boolean controlFlag = ClickTraderGlobals.controlFlag;
        if (!controlFlag && order == null) {
            return false;
        }

        boolean active = order.isActive();
        if (controlFlag) {
            return active;
        }

        if (!active) {
            return false;
        }

        // columnIndex is a position in columnList, so a caller holding a view index must convert
        // it first.
        ClickTraderBaseColumn column = (ClickTraderBaseColumn)this.getColumnList().getColumn(columnIndex);
        Side side = column.getColumnType().getSide();
        if (side == Side.BUY && order.getBuyCount() > 0) {
            return true;
        }

        return side == Side.SELL && order.getSellCount() > 0;
    }

    public int rowAt(int row, int column, Point point) {
        return -1;
    }

    public int getRowOffset(int row, int column) {
        return 0;
    }

    /**
     * Hands the table to each ClickTraderTableColumn in the list; other column kinds do not
     * receive it.
     */
    public void attachTable(ClickTraderTable table) {
        boolean controlFlag = ClickTraderGlobals.controlFlag;

        for(int index = 0; index < this.columnList.size(); ++index) {
            IColumn column = this.columnList.getColumn(index);
            if (controlFlag) {
                break;
            }

            if (column instanceof ClickTraderTableColumn) {
                ((ClickTraderTableColumn)column).setTable(table);
            }
        }

    }
}
