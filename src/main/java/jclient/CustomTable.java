package jclient;

import jtable.basic.PinkTable;

/**
 * The table that shows a page.
 */
public class CustomTable extends PinkTable implements jclient.record.AccessListener<AccessItem>, InstrumentListener {
   private final RowFilter filter;
   private final int normalRowHeight;

   public CustomTable( RowFilter filter) {
      super( filter, filter.getColumns().createDefaultColumnModel());
      this.filter = filter;
      this.normalRowHeight = getRowHeight();
      filter.setTable( this);
      addMouseListener( cellClicks);
   }

   public RowFilter page() {
      return filter;
   }

   /** back to the row height the table was built with */
   public void switchToNormalView() {
      setRowHeight( normalRowHeight);
   }

   private int visibleRowCount = -1;

   /** the rows the table asks room for; before any is set, the rows its viewport now shows */
   public int getVisibleRowCount() {
      return visibleRowCount >= 0 ? visibleRowCount : getPreferredScrollableViewportSize().height / Math.max( 1, getRowHeight());
   }

   /** asks room for this many rows in the table's viewport */
   public void setVisibleRowCount( int rows) {
      visibleRowCount = rows;
      setPreferredScrollableViewportSize( new java.awt.Dimension( getPreferredScrollableViewportSize().width, rows * getRowHeight()));
   }

   /** selects the cell and scrolls it into view */
   public void selectCell( int row, int column) {
      changeSelection( row, column, false, false);
   }

   /** the layout column shown at a cell and the row of a table row, read from the page */
   public jtable.layout.LayoutTableModel layoutModel() {
      return new jtable.layout.LayoutTableModel() {
         public jcolumn.Column getColumn( int col, int row) {
            jtable.basic.IColumn column = filter.getColumn( convertColumnIndexToModel( col), row);
            return column instanceof jcolumn.Column ? (jcolumn.Column) column : null;
         }

         public Row getRowData( int row) {
            return filter.getRow( row);
         }
      };
   }

   /**
    * A row whose contract is defined asks for its top market data; the table hears its ticks and
    * its access.
    */
   @Override
   public void tableChanged( javax.swing.event.TableModelEvent event) {
      super.tableChanged( event);
      for( int i = 0; filter != null && filter.getRow( i) != null; i++) {
         Contract contract = filter.getContract( i);
         if( contract != null && contract.getConid() > 0 && !contract.getMarketData().isActive()
               && !contract.getAccess().isRequired()) {
            contract.getMarketData().addListener( this);
            contract.requestTopData( this);
         }
      }
   }

   /** the access of a row's contract changed: its cells show what it now allows */
   public void onAccessLevelChanged( AccessItem item, jclient.record.IAccessLevelListener.Action action) {
      repaint();
   }

   /** a row's market data changed */
   public void instrumentChanged( InstrumentEvent event) {
      repaint();
   }

   /** each cell is painted by the renderer of its layout column */
   @Override
   public javax.swing.table.TableCellRenderer getCellRenderer( int row, int column) {
      javax.swing.table.TableCellRenderer renderer = filter.getCellRenderer( row, convertColumnIndexToModel( column));
      return renderer != null ? renderer : super.getCellRenderer( row, column);
   }

   /** a cell is edited by the editor its layout column gives for the row, such as the symbol column's */
   @Override
   public javax.swing.table.TableCellEditor getCellEditor( int row, int column) {
      javax.swing.table.TableCellEditor editor = filter.getCellEditor( row, convertColumnIndexToModel( column));
      return editor != null ? editor : super.getCellEditor( row, column);
   }

   /** a left click released on a cell goes to the cell's column, as the order row's buttons take it */
   private final java.awt.event.MouseListener cellClicks = new java.awt.event.MouseAdapter() {
      public void mouseReleased( java.awt.event.MouseEvent e) {
         int row = rowAtPoint( e.getPoint());
         int col = columnAtPoint( e.getPoint());
         if( javax.swing.SwingUtilities.isLeftMouseButton( e) && row >= 0 && col >= 0) {
            filter.onCellReleased( row, convertColumnIndexToModel( col), e);
         }
      }
   };
}
