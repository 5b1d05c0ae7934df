package jclient;

import jtable.basic.PinkTable;

/**
 * The table that shows a page.
 */
public class CustomTable extends trader.common.data.table.DataTable implements jclient.record.AccessListener<AccessItem>, InstrumentListener, trader.common.data.table.BaseTable, jtable.basic.TableComponent {
   private final TablePage filter;
   private final int normalRowHeight;

   public CustomTable( TablePage filter) {
      super( filter, filter.getColumns().createDefaultColumnModel());
      this.filter = filter;
      this.normalRowHeight = getRowHeight();
      filter.setTable( this);
      if( filter.isTreeTable()) {
         setUI( new veldaren.table.TreeTableUI());
      }
      addMouseListener( cellClicks);
   }

   public TablePage page() {
      return filter;
   }

   /** selects again the row the page keeps as its active one, as before the table was rebuilt, where its filter shows it */
   public void selectSavedRow() {
      int row = filter.getActiveRowIndex();
      row = row < 0 ? row : convertRowIndexToView( row);
      if( row >= 0 && row < getRowCount()) {
         setRowSelectionInterval( row, row);
      }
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
      javax.swing.table.TableCellRenderer renderer = filter.getCellRenderer( convertRowIndexToModel( row), convertColumnIndexToModel( column));
      return renderer != null ? renderer : super.getCellRenderer( row, column);
   }

   /** a cell is edited by the editor its layout column gives for the row, such as the symbol column's */
   @Override
   public javax.swing.table.TableCellEditor getCellEditor( int row, int column) {
      javax.swing.table.TableCellEditor editor = filter.getCellEditor( convertRowIndexToModel( row), convertColumnIndexToModel( column));
      return editor != null ? editor : super.getCellEditor( row, column);
   }

   /** a left click released on a cell goes to the cell's column, as the order row's buttons take it */
   private final java.awt.event.MouseListener cellClicks = new java.awt.event.MouseAdapter() {
      public void mousePressed( java.awt.event.MouseEvent e) {
         int row = rowAtPoint( e.getPoint());
         int col = columnAtPoint( e.getPoint());
         if( javax.swing.SwingUtilities.isLeftMouseButton( e) && row >= 0 && col >= 0) {
            filter.onCellPressed( convertRowIndexToModel( row), convertColumnIndexToModel( col), e);
         }
      }

      public void mouseReleased( java.awt.event.MouseEvent e) {
         int row = rowAtPoint( e.getPoint());
         int col = columnAtPoint( e.getPoint());
         if( javax.swing.SwingUtilities.isLeftMouseButton( e) && row >= 0 && col >= 0) {
            filter.onCellReleased( convertRowIndexToModel( row), convertColumnIndexToModel( col), e);
         }
      }
   };

   /** the selected row as the page's row: a filter may hide rows of the page (while it takes rows away, the table's selection may still name a row it no longer shows) */
   @Override
   public int getSelectedRow() {
      int row = super.getSelectedRow();
      return row < 0 || row >= getRowCount() ? row : convertRowIndexToModel( row);
   }

   @Override
   public int[] getSelectedRows() {
      int[] rows = super.getSelectedRows();
      for( int i = 0; i < rows.length; i++) {
         rows[ i] = convertRowIndexToModel( rows[ i]);
      }
      return rows;
   }

   /** shows only the rows whose cell in the column (-1: any of their cells) shows the text, in any case; all for an empty text */
   public void filterRows( String text, int column) {
      javax.swing.table.TableRowSorter sorter = new javax.swing.table.TableRowSorter( filter);
      sorter.setStringConverter( new javax.swing.table.TableStringConverter() {
         public String toString( javax.swing.table.TableModel model, int row, int col) {
            javax.swing.JLabel cell = new javax.swing.JLabel();
            jtable.basic.IColumn c = filter.getColumn( col, row);
            if( c != null) {
               c.renderCell( filter, filter.getCellValue( row, col), cell, false, false);
            }
            return cell.getText();
         }
      });
      sorter.setRowFilter( javax.swing.RowFilter.regexFilter( "(?i)" + java.util.regex.Pattern.quote( text), column < 0 ? new int[ 0] : new int[] { column}));
      sorter.setSortsOnUpdates( true);
      setRowSorter( text.isEmpty() ? null : sorter);
   }

   // --- the header's column menu

   private jclient.popup.CustomTableHeaderPopupMenu headerPopup;

   /** the layout the page shows */
   public jcolumn.Layout columnLayout() {
      return filter.getLayout();
   }

   /** the hotkey context of the page */
   public pelbetec.selection.Context getContext() {
      return pelbetec.selection.Context.getByPage( filter);
   }

   /** the page's column under the mouse on the table or its header, or null */
   private jtable.basic.IColumn columnAt( java.awt.event.MouseEvent e) {
      int view = columnAtPoint( new java.awt.Point( e.getX(), 0));
      return view < 0 ? null : getPageColumn( convertColumnIndexToModel( view));
   }

   /** the page's column at the model index, or null */
   public jtable.basic.IColumn getPageColumn( int index) {
      return index < 0 || index >= filter.getColumns().size() ? null : (jtable.basic.IColumn) filter.getColumns().get( index);
   }

   /** the ticker column under the mouse, or null */
   public jcolumn.Column getClickedTickerColumn( java.awt.event.MouseEvent e) {
      jtable.basic.IColumn column = columnAt( e);
      return column instanceof jcolumn.Column && !(column instanceof jcolumn.OrderColumn) ? (jcolumn.Column) column : null;
   }

   /** the order column under the mouse, or null */
   public jcolumn.Column getClickedOrderColumn( java.awt.event.MouseEvent e) {
      jtable.basic.IColumn column = columnAt( e);
      return column instanceof jcolumn.OrderColumn ? (jcolumn.Column) column : null;
   }

   /** the header's column menu; its extra item opens the layout dialog of the page */
   protected jclient.popup.CustomTableHeaderPopupMenu createPopupAdapter() {
      return new jclient.popup.CustomTableHeaderPopupMenu( this, new trader.action.ActionHandler( new trader.common.tag.Tag( "Configure_Layout").withEllipsis()) {
         public void actionPerformed( java.awt.event.ActionEvent e) {
            ClientContext client = ClientContext.getInstance();
            client.getLayoutManager().showLayoutDialog( client.getActiveFrame(), columnLayout(), null);
         }
      });
   }

   /**
    * Once shown, the table's header carries the column menu and sorts on a click where the session lets
    * header clicks sort (ColumnMouseHandler), and a change of the page's layout, made through that menu,
    * puts the layout's columns on the page.
    */
   @Override
   public void addNotify() {
      super.addNotify();
      if( headerPopup == null && filter.getLayout() != null) {
         headerPopup = createPopupAdapter();
         getTableHeader().addMouseListener( new java.awt.event.MouseAdapter() {
            public void mouseClicked( java.awt.event.MouseEvent e) {
               if( columnAt( e) instanceof jcolumn.Column) {
                  jcolumn.ColumnMouseHandler.handleMouseEvent( CustomTable.this, (jcolumn.Column) columnAt( e), e);
               }
            }
         });
         filter.getLayout().addListener( e -> {
            ClientContext.getInstance().getTableServices().getLayoutApplier().apply( filter, filter.getLayout());
            setColumnModel( filter.getColumns().createDefaultColumnModel());
         });
      }
   }

   // --- the table's own hotkeys and popup trigger

   /** the hotkeys of the table: the main window's, unless the table has a manager of its own */
   protected pelbetec.HotkeyMgr hotkeyMgr() {
      return ClientContext.getInstance().getHotkeyManager();
   }

   /** a popup trigger on a cell selects its row, which the page's row menu acts on */
   protected void onPopupTrigger( java.awt.event.MouseEvent e) {
      int row = rowAtPoint( e.getPoint());
      if( row >= 0 && !isRowSelected( row)) {
         setRowSelectionInterval( row, row);
      }
   }

   /** a table with a popup menu of its own shows it on the trigger, which then never reaches the listener below: its row is selected here first */
   @Override
   public java.awt.Point getPopupLocation( java.awt.event.MouseEvent e) {
      if( e != null) {
         onPopupTrigger( e);
      }
      return super.getPopupLocation( e);
   }

   {
      addMouseListener( new java.awt.event.MouseAdapter() {
         public void mousePressed( java.awt.event.MouseEvent e) {
            if( e.isPopupTrigger()) {
               onPopupTrigger( e);
            }
         }

         public void mouseReleased( java.awt.event.MouseEvent e) {
            mousePressed( e);
         }
      });
      // a table with a hotkey manager of its own runs its keys before the window's bindings
      addKeyListener( new java.awt.event.KeyAdapter() {
         public void keyPressed( java.awt.event.KeyEvent e) {
            pelbetec.HotkeyMgr own = hotkeyMgr();
            if( own != null && own != ClientContext.getInstance().getHotkeyManager() && own.processEvent( new pelbetec.HotkeyEvent( e))) {
               e.consume();
            }
         }
      });
   }
}
