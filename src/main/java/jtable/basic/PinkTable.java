/*
 * JTable subclass that adds row-count limits for sizing, a pink grid mode, per-row overline
 * tracking that triggers repaints, and simulated clicks that select, scroll to and start editing a
 * cell. The constructor registers the table with ListenerUtils and TableTaskRunner and creates the
 * column auto-resizer and the ActiveState; destroy disposes both. A simulated click is scheduled
 * on ThreadMonitor after a delay and runs simulateUserClick_ through DelayedClick. The static
 * package methods near the end give those helper classes access to private state.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jtable.active.Activatable;
import jtable.active.ActiveState;
import jtable.overline.OverlineDataType;

import jclient.Row;

import jutils.Log;

import trader.common.ListenerUtils;

import obtator.jutils.thread.ThreadMonitor;

public class PinkTable extends LockingTable implements MarkerType,Activatable,BasicTable,jcolumn.sort.Sortable {
    /**
     * Created in the constructor with 1 and 1000 as its limits; every min, max and row-limit
     * method here delegates to it.
     */
    private RowLimits rowLimits;
    private ColumnAutoResizer autoResizer;
    public final static Color PINK_GRID_COLOR = new Color( 255, 100, 255 );
    protected final static Runnable NO_OP_ACTION = new NoOpAction();
    private boolean pinkEnabled;

    /**
     * The most recently scheduled simulated click; each new one cancels this one before replacing
     * it.
     */
    private ThreadMonitor pendingClick;
    private ActiveState activeState;
    private static final int DEFAULT_ROW_INDEX = 0;
    public static final String PREFERRED_ROW_NUM_KEY = "preferredRowNum";

    /** Per row, the overline data types it has data for. */
    private final Map<Row, Set<OverlineDataType>> overlinesAvailable = new WeakHashMap<Row, Set<OverlineDataType>>();

    /** Passes e to the table's own mouse listeners, such as its popup menu. */
    public void forwardMouseEvent( MouseEvent e ) {
        processMouseEvent( e );
    }

    /**
     * The set for a row is created on first use, even when the call removes a type. The table
     * repaints only when add or remove actually changes the set, so marking the same type
     * available twice repaints once.
     */
    public void setOverlineAvailable( Row row, OverlineDataType type, boolean available ) {
        Set<OverlineDataType> types = overlinesAvailable.get( row );
        if( types == null ) {
            types = new HashSet<OverlineDataType>();
            overlinesAvailable.put( row, types );
        }
        if( available ? types.add( type ) : types.remove( type ) )
            repaint();
    }

    public boolean isPinkEnabled() {
        return pinkEnabled;
    }

    public int getMinRows() {
        return rowLimits.getMinRows();
    }

    public int getMaxRows() {
        return rowLimits.getMaxRows();
    }

    public boolean isCurrentTable() {
        return false;
    }

    public void setPinkEnabled( boolean pinkEnabled ) {
        this.pinkEnabled = pinkEnabled;
    }

    public void setMinRows( int minRows ) {
        rowLimits.setMinRows( minRows );
    }

    public void setMaxRows( int maxRows ) {
        rowLimits.setMaxRows( maxRows );
    }

    /**
     * Updated on every editCellAt call and read by helpers through getLastEditTime.
     */
    private long lastEditTime;

    /**
     * A wider width is always applied; a narrower one is applied only when checkUserResize is
     * true. With a preferred width of 80, a width of 100 sets 100, while 60 with checkUserResize
     * false leaves 80. columnIndex indexes the column model.
     */
    public void setAutoReSizeColumnWidth(int columnIndex,
                                         int width,
                                         boolean checkUserResize) {

        TableColumn column = getColumnModel().getColumn(columnIndex);

        if (width > column.getPreferredWidth()) {
            column.setPreferredWidth(width);
            return;
        }

        if (!checkUserResize) return;

        column.setPreferredWidth(width);
    }

    /**
     * Row limits are set up before registration so that anything registration triggers can already
     * query the row limits.
     */
    public PinkTable(TableModel dm, TableColumnModel cm) {
        super(dm, cm);
        
        this.rowLimits = new RowLimits( this, 1, 1000 );

        ListenerUtils.registerTable( this );

        // Add it to the tasks.
        if( !TableTaskRunner.isRegistered( this ) )
            TableTaskRunner.register( this );

        autoResizer = new ColumnAutoResizer( this, null );

        this.activeState = new ActiveState( this );

        addFocusListener( new CommitOnFocusLost( this ) );
    }

    /**
     * Pointing the editor's next focusable component back at this table makes focus return to the
     * table when it leaves the editor.
     */
    @Override
    public Component prepareEditor( TableCellEditor editor, int row, int column ) {
        Component c = super.prepareEditor( editor, row, column );

        if( c instanceof JComponent ) {

            JComponent j = (JComponent)c;

            if( j.getNextFocusableComponent() != this )
                j.setNextFocusableComponent( this );

            scaleDownEditorFont( j );
        }

        return c;
    }

    /**
     * Overridable hook; by default the editor gets a smaller version of the table's own font.
     */
    protected void scaleDownEditorFont( JComponent j ) {
        j.setFont( ListenerUtils.scaleDownFont( getFont() ) );
    }

    /**
     * Waits 500 ms before clicking; a second call within that delay cancels the first, so only the
     * latest click runs.
     */
    public void simulateUserClick( int row, int column, Runnable whenDone ) {
        cancelPendingClick();
        
        pendingClick = ThreadMonitor.schedule( 500, new DelayedClick( this, row, column, whenDone ) );
    }

    public void cancelPendingClick() {
        if( pendingClick != null )
            pendingClick.cancel();
    }

    public void simulateDefaultClick( int row, int column ) {
        simulateUserClick( row, column, NO_OP_ACTION );
    }

    /**
     * Either index of -1 logs an error and does nothing. Otherwise it scrolls to the cell, selects
     * only that row unless it is already the sole selection, and starts editing. If a different
     * cell is being edited, editing there is stopped and the whole click is re-queued, so whenDone
     * runs once, from the retried call.
     */
    protected void simulateUserClick_( final int row, final int column, Runnable whenDone ) {
        if( (column != -1) && (row != -1) ) {
            scrollCellVisible( row, column );

            ListSelectionModel lm = getSelectionModel();

            if( (lm.getMinSelectionIndex() != row) || (lm.getMaxSelectionIndex() != row) )
                lm.setSelectionInterval( row, row );

            final boolean editing = isEditing();

            if( !editing ) {
                // Start editing the requested cell.
                editCellAt( row, column );
            } else if( (row != getEditingRow()) || (column != getEditingColumn()) ) {
                // Another cell is being edited: stop it and retry later.
                stopEditing();
                // Re-queuing lets the stopped editor finish removing itself on the event thread
                // before the new cell is edited.
                SwingUtilities.invokeLater( new DeferredClick( this, row, column, whenDone ) );
                return;
            }

            final Component editor = getEditorComponent();

            if( editor != null ) {
                // Give the cell editor the focus.
                if( !editor.isFocusOwner() )
                    editor.requestFocus();
            }

            repaintCell( row, column );
            // whenDone runs after events already queued, such as the focus request above.
            SwingUtilities.invokeLater( whenDone );
            return;
        }

        Log.error( "row [" + row + "] or column [" + column + "] index is undefined" );
    }

    public boolean onColumnMove(int oldIndex,
                                TableColumn col,
                                MouseEvent e) {

        return false;
    }

    public void onColumnResized() {
        // Do nothing.
    }

     private void repaintCell( int row, int column ) {
        Rectangle r = getCellRect( row, column, false );
        repaint( r );
    }

    private void scrollCellVisible( int row, int column ) {
        Rectangle r = getCellRect( row, column, false );

        if( r != null )
            scrollRectToVisible( r );
    }

    /**
     * The row is a view index but the column is converted to a model index. On an empty table a
     * point below all rows still gives row 0, so in a view column whose model index is 2 the
     * result is (0, 2); elsewhere a miss returns NONE.
     */
    public CellPosition cellAtPoint( MouseEvent ev ) {
        int row = rowAtPoint( ev.getPoint() );

        if( row == -1 ) {
            if( (getRowCount() == 0) )
                row = 0;
        }

        int column = columnAtPoint( ev.getPoint() );

        if( (row != -1) && (column != -1) ) {
            return new CellPosition( row, convertColumnIndexToModel( column ) );
        }

        return CellPosition.NONE;
    }

    /**
     * Both indices are view indices, and each is applied only if the point hits it, so a point
     * right of the last column still selects the row.
     */
    public void selectCellAt( MouseEvent ev ) {
        final int row = rowAtPoint( ev.getPoint() );
        final int column = columnAtPoint( ev.getPoint() );

        requestFocus();

        if( row != -1 )
            setRowSelectionInterval( row, row );

        if( column != -1 )
            setColumnSelectionInterval( column, column );
    }

    @Override
    public void setFont( Font f ) {
        super.setFont( f );

        // Row height follows the font's line height, so every font change resizes the rows.
        setRowHeight( getFontMetrics(f).getHeight() + 0 );
    }


    /**
     * Commits the editor's value, whereas cancelEditing and removeEditorOnFocusLost below discard
     * it.
     */
    public void stopEditing() {
        boolean inProgress = isEditing();

        if( inProgress )
            getCellEditor().stopCellEditing();
    }

    /**
     * Gridlines stay on when pink is turned off if they are enabled globally; otherwise turning
     * pink off also turns them off.
     */
    public void goPink( boolean enable ) {
        setGridColor( enable ? PINK_GRID_COLOR : UIManager.getColor( "Table.gridColor" ) );

        enable = (enable || TableGridLines.gridLinesEnabled() );

        TableGridLines.setGridLinesEnabled( this, enable );
    }
    
    public void repaintHeader() {
		getTableHeader().repaint();
	}

    /**
     * Fields are nulled after disposal, so a second call does nothing and setActiveState
     * afterwards has no effect.
     */
    public void destroy() {
        if( autoResizer != null ) {
            autoResizer.dispose();
            autoResizer = null;
        }

        if( activeState != null ) {
           activeState.destroy();
           activeState = null;
        }
    }

   public void setActiveState( boolean enabled ) {
      if( activeState != null )
         activeState.setActive( enabled );
   }

   public Rectangle getTableBounds() {
       return getBounds();
   }

    protected void removeEditorOnFocusLost() {
        getCellEditor().cancelCellEditing();
    }

    protected void cancelEditing() {
        getCellEditor().cancelCellEditing();
    }

   @Override
   public Dimension getMinimumSize() {
      Dimension d = super.getMinimumSize();

      // Height is the minimum row count times the row height, e.g. 1 row at 16 px gives 16.
      d.height = (rowLimits.getMinRows() * getRowHeight());

      return d;
   }

   @Override
   public Dimension getPreferredScrollableViewportSize() {
      Dimension d = super.getPreferredScrollableViewportSize();

      // Only the width comes from JTable; RowLimits decides the height.
      return rowLimits.preferredViewportSize( d.width );
   }

   @Override
   public Dimension getMaximumSize() {
      // Never shorter than the minimum rows: 3 rows with a minimum of 5 at 16 px give 80.
      int rows = Math.max( getRowCount(), rowLimits.getMinRows() );

      Dimension d = super.getMaximumSize();

      d.height = (rows * getRowHeight());
      return d;
   }

    /**
     * Reached only through requestRefresh and runs DelayedRefresh after 100 ms.
     */
    private void scheduleRefresh() {
        ThreadMonitor.schedule( 100, new DelayedRefresh( this ) );
    }

    @Override
    public boolean editCellAt( int row, int column, EventObject e ) {
        // The triggering event is replaced with null, so editors judge editability without it; a
        // DefaultCellEditor then skips its click-count check. The edit time is recorded even when
        // editing is refused.
        boolean b = super.editCellAt( row, column, null );

        lastEditTime = System.currentTimeMillis();

        return b;
    }

    public void setRowLimit( int rowLimit ) {
        rowLimits.setRowLimit( rowLimit );
    }

    protected void resetRowLimit() {
        rowLimits.resetRowLimit();
    }

    static ThreadMonitor setPendingClick( PinkTable table, ThreadMonitor click ) {
        table.pendingClick = click;
        return click;
    }

    static long getLastEditTime( PinkTable table ) {
        return table.lastEditTime;
    }

    static void requestRefresh( PinkTable table ) {
        table.scheduleRefresh();
    }

    /** the TableView the table shows, which sorts its rows; null for a plain model */
    public TableView getSorter() {
        return getModel() instanceof TableView ? (TableView) getModel() : null;
    }

    /** the row's market data overline changed: the table shows it over the row again */
    public void processOverlineChange( Row row ) {
        // A row already marked does not repaint again, because its set is unchanged.
        setOverlineAvailable( row, OverlineDataType.MARKET_DATA, true );
    }

    /** Puts the rows in their sort order: a model that sorts its own rows is asked to. */
    public void sort() {
        // With a model that does not sort itself, nothing happens.
        if( getModel() instanceof jcolumn.sort.Sortable )
            ((jcolumn.sort.Sortable) getModel()).sort();
    }
}
