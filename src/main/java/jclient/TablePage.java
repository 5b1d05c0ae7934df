package jclient;

import java.util.ArrayList;
import java.util.List;

import jtable.basic.IndexedArrayList;
import jtable.basic.TableColumnList;
import jtable.basic.TableView;

/**
 * A page: the rows of one tab shown in a table, with its layout, settings and selection.
 */
public class TablePage extends TableView implements jtable.row.RowDescriptor, jtable.row.RowTableModel, jcolumn.sort.SortModel, jcolumn.sort.Sortable, jtable.basic.RendererConfigurator {
   private final List rows;
   private final PageSettings pageSettings = new PageSettings();
   private jcolumn.Layout layout;
   private CustomTable table;
   /**
    * -1 means no column sorts the page.
    */
   private int sortIndex = -1;
   /**
    * -1 means no row has been made active yet.
    */
   private int activeRow = -1;
   private boolean locked;
   private boolean pending;
   private boolean busy;
   private boolean readOnly;

   private String name = "";

   /** the page's name, as its tab shows it */
   public String getName() {
      return name;
   }

   public void setName( String name) {
      this.name = name;
   }

   /** what the page is described by: itself, with the kind of rows it holds */
   public TablePage getDescriptor() {
      return this;
   }

   /** the column set of the page's kind: a page of orders for a portfolio page, else of tickers */
   public jcolumn.ColumnRegistry getType() {
      // The kind follows isPortfolioPage, which is false for this class.
      return isPortfolioPage() ? jcolumn.ColumnRegistry.ORDER_LAYOUT : jcolumn.ColumnRegistry.TICKERS;
   }

   public TablePage( TableColumnList columns) {
      this( columns, new IndexedArrayList());
   }

   private TablePage( TableColumnList columns, IndexedArrayList rows) {
      super( columns, rows);
      // The same list goes to the view, so changes made through rows are the rows the table shows.
      this.rows = rows;
   }

   private TablePage parentModel;
   private boolean detailMode;

   /** a page inside the given one, showing the layout's columns over the rows createRows makes */
   protected TablePage( TablePage parent, jcolumn.Layout layout, jtable.layout.LayoutOptions options, boolean readOnly) {
      super( columnsOf( layout));
      this.rows = new IndexedArrayList();
      this.parentModel = parent;
      this.layout = layout;
      this.readOnly = readOnly;
   }

   private static TableColumnList columnsOf( jcolumn.Layout layout) {
      TableColumnList list = new TableColumnList();
      for( Object column : layout.getColumns()) {
         // Hidden columns are left out, so column indexes count shown columns only.
         if( ((jtable.basic.IColumn) column).shown()) {
            list.add( column);
         }
      }
      return list;
   }

   /** the page this one stands in; null for a page of its own */
   public TablePage getParentModel() {
      return parentModel;
   }

   protected static ClientContext client() {
      return ClientContext.getInstance();
   }

   /** the account the page shows: the one selected */
   public jalrotor.defaults.AccountSpec getAccountSpec() {
      return client().getAccountSpec();
   }

   /** rows show their details (the accounts under them) */
   public boolean isDetailMode() {
      return detailMode;
   }

   public void setDetailMode( boolean detailMode) {
      this.detailMode = detailMode;
   }

   public boolean isTreeTable() {
      return false;
   }

   public boolean isFilterable() {
      return true;
   }

   /** a page of plain rows, no groups */
   public boolean isSimpleTable() {
      return true;
   }

   /** a row was acted on (double-clicked): it becomes the selected row */
   public void onRowAction( Object rowObject) {
      // A row not on the page gives -1, which selectRow ignores.
      selectRow( indexOfRow( rowObject));
   }

   /** opens the row's group in a tree page, then scrolls the table to the row */
   protected void reveal( Object rowObject) {
      // The group is opened first, so a row inside a closed group can be found and scrolled to.
      if( getRows() instanceof jtable.row.RowTree && rowObject instanceof jcolumn.CellKey) {
         ((jtable.row.RowTree) getRows()).setExpanded( (jcolumn.CellKey) rowObject, true);
      }
      int index = indexOfRow( rowObject);
      if( table != null && index >= 0) {
         // The first cell of the row, spacing included, is scrolled into view.
         table.scrollRectToVisible( table.getCellRect( index, 0, true));
      }
   }

   /** opens the rows of a tree page down to the given depth: 1 opens the top rows */
   public void expandToLevel( int level) {
      if( getRows() instanceof jtable.row.RowTree) {
         jtable.row.RowTree tree = (jtable.row.RowTree) getRows();
         expand( tree, tree.getRootNodes(), level);
         fireTableDataChanged();
      }
   }

   private static void expand( jtable.row.RowTree tree, jtable.row.NodeList nodes, int level) {
      // Zero or less opens nothing; 2 opens the top rows and their children.
      if( level <= 0) {
         return;
      }
      for( Object each : nodes) {
         jtable.row.RowNode node = (jtable.row.RowNode) each;
         if( node.getValue() instanceof jcolumn.CellKey) {
            tree.setExpanded( (jcolumn.CellKey) node.getValue(), true);
         }
         // Each level down takes one from the depth, so the recursion ends at zero.
         expand( tree, tree.getChildren( node.getValue()), level - 1);
      }
   }

   public void clearRows() {
      getRows().clear();
      // Unlike clear, this tells the table nothing; the caller fires the change.
      activeRow = -1;
   }

   /** the rows changed where they stand: the table is told the whole page changed */
   public void refreshStructure() {
      fireTableDataChanged();
   }

   public boolean isEditable( Cell cell) {
      // The page must take edits and also show the order's row.
      return isEditable() && accept( cell);
   }

   public ColumnDescriptor createColumn( String columnName) {
      return new NamedColumnDescriptor( this, columnName);
   }

   protected void refreshRow( int row) {
      updateRows( row, row);
   }

   /** the table rows that show the page's row */
   public List getRowIndices( int row) {
      // One table row for each page row here.
      List indices = new ArrayList();
      indices.add( row);
      return indices;
   }

   public void updateRows( int first, int last) {
      fireTableRowsUpdated( first, last);
   }

   public jcolumn.Layout getLayout() {
      return layout;
   }

   public void setLayout( jcolumn.Layout layout) {
      this.layout = layout;
   }

   public PageSettings getPageSettings() {
      return pageSettings;
   }

   public PageSettings getSettings() {
      return pageSettings;
   }

   private final List columnRules = new ArrayList();

   /** the rules that add columns to the page's layout as its rows need them */
   public List getColumnRules() {
      return columnRules;
   }

   public jtable.basic.BasicTable table() {
      return getTable();
   }

   public CustomTable getTable() {
      return table;
   }

   void setTable( CustomTable table) {
      this.table = table;
      // a row the user selects becomes the active one, as selectRow makes it
      table.getSelectionModel().addListSelectionListener( e -> {
         // With nothing selected the index is -1, getRow gives null and the active row stays.
         Row row = getRow( table.getSelectedRow());
         // A selected header never becomes the active row.
         if( row != null && !row.isHeader()) {
            activeRow = table.getSelectedRow();
         }
      });
   }

   /** the component that takes the focus when the page is shown: its table */
   public java.awt.Component getFocusComponent() {
      return table;
   }

   /** whether the page shows the order's row, so a grouped order may be pulled next to its parent */
   public boolean accept( Cell cell) {
      // Found by equals in a linear search of the rows.
      return cell != null && rows.contains( cell);
   }

   // --- rows

   public Row getRow( int index) {
      // An index out of range gives null rather than throwing.
      return (index >= 0 && index < rows.size()) ? (Row) rows.get( index) : null;
   }

   public Row getRowAt( int row, int col) {
      return (Row) getCellValue( row, col);
   }

   public Contract getContract( int index) {
      Row row = getRow( index);
      return row == null ? null : row.getContract();
   }

   /** inserts after the given row, or at the end when no row is given; returns the new index */
   public int insertRow( int after, Row row) {
      // Past the end or below 0 appends: after 2 gives index 3, after -1 on five rows gives 5.
      int index = (after < 0 || after >= rows.size()) ? rows.size() : after + 1;
      rows.add( index, row);
      // The row learns its page here; no table event is fired, so callers do that.
      row.setDescriptor( this);
      // Order rows are watched so a report on the order redraws the row.
      if( row instanceof Cell) {
         ((Cell) row).watch( orderObserver);
      }
      return index;
   }

   /** a page is told from the others by itself */
   public Object getKey() {
      return this;
   }

   private TooltipSpec tooltip;

   /** what the page shows as its rows' tooltip; null for the default */
   public TooltipSpec getTooltip() {
      return tooltip;
   }

   public void setTooltip( TooltipSpec tooltip) {
      this.tooltip = tooltip;
   }

   public int insertHeaderRow( int after, String text, boolean notify) {
      int index = insertRow( after, new HeaderRow( text));
      // False leaves the event to a caller inserting several rows at once.
      if( notify) {
         fireTableRowsInserted( index, index);
      }
      return index;
   }

   /** a row for the cash balance in the given currency */
   public void insertCashRow( int after, String currency) {
      // The currency is both symbol and currency, with exchange and type "CASH" and contract id 0.
      int index = insertRow( after, new Row( new Contract( 0, currency, "CASH", currency, "CASH", null)));
      fireTableRowsInserted( index, index);
   }

   /** removes the rows at the given indexes */
   public void deleteRows( int[] indexes) {
      // The caller's array is copied, so its order is left as it was.
      int[] sorted = indexes.clone();
      java.util.Arrays.sort( sorted);
      // Highest index first, so each removal leaves the lower indexes in place: [1, 3] removes 3,
      // then 1. A repeated index removes a second row, since the rows have shifted down by then.
      for( int i = sorted.length - 1; i >= 0; i--) {
         // Indexes out of range are skipped.
         if( sorted[ i] >= 0 && sorted[ i] < rows.size()) {
            rows.remove( sorted[ i]);
         }
      }
      fireTableDataChanged();
   }

   /** turns the row into an empty placeholder */
   public void clearRow( int index) {
      if( index >= 0 && index < rows.size()) {
         // A fresh placeholder takes the slot, so the other rows keep their indexes.
         rows.set( index, new Row());
         fireTableRowsUpdated( index, index);
      }
   }

   public void clear() {
      rows.clear();
      activeRow = -1;
      fireTableDataChanged();
   }

   // --- selection

   /** selects the page's row, in the table where its filter shows it */
   public void selectRow( int index) {
      // The table may sort or filter, so the page's index is turned into the table's; a row the
      // table hides is not selected.
      int shown = table != null && index >= 0 && index < rows.size() ? table.convertRowIndexToView( index) : -1;
      if( shown >= 0) {
         table.setRowSelectionInterval( shown, shown);
      }
      Row row = getRow( index);
      // A header may be selected in the table but never becomes the active row.
      if( row != null && !row.isHeader()) {
         activeRow = index;
      }
   }

   public void selectAll() {
      if( table != null) {
         table.selectAll();
      }
   }

   /** the last selected row that is not a header, else the first such row */
   public int getActiveRowIndex() {
      // An active index beyond the rows is ignored; -1 comes back when the page is empty or holds
      // only headers.
      if( activeRow >= 0 && activeRow < rows.size()) {
         return activeRow;
      }
      for( int i = 0; i < rows.size(); i++) {
         if( !((Row) rows.get( i)).isHeader()) {
            return i;
         }
      }
      return -1;
   }

   public void setSortIndex( int index) {
      sortIndex = index;
   }

   public int getSortIndex() {
      return sortIndex;
   }

   // --- orders

   /** the order rows of the page */
   public List getCells() {
      List cells = new ArrayList();
      for( Object row : rows) {
         if( row instanceof Cell) {
            cells.add( row);
         }
      }
      return cells;
   }

   public boolean hasOrders() {
      return !getCells().isEmpty();
   }

   public Cell[] getSelectedOrders() {
      List cells = new ArrayList();
      // Without a table no orders are selected.
      int[] selected = table == null ? new int[ 0] : table.getSelectedRows();
      for( int i = 0; i < selected.length; i++) {
         Row row = getRow( selected[ i]);
         if( row instanceof Cell) {
            cells.add( row);
         }
      }
      return (Cell[]) cells.toArray( new Cell[ 0]);
   }

   /** sends the working limit orders the settings name again, each at the price the settings' rule gives it now */
   public void updatePrices( trader.order.PriceUpdateSettings settings) {
      Cell[] cells = settings.getWhichOrders() == trader.order.UpdatePricesParameters.WhichOrders.SELECTED_ORDERS_ONLY
            ? getSelectedOrders()
            : (Cell[]) getCells().toArray( new Cell[ 0]);
      for( int i = 0; i < cells.length; i++) {
         // Only active, modifiable orders whose old and new prices are both valid and differ are
         // sent: a limit of 10.00 with a rule price of 10.05 goes out at 10.05; 10.00 is skipped.
         double price = settings.priceFor( cells[ i]);
         if( cells[ i].isActive() && cells[ i].isModifiable() && MarketRecord.isValid( price)
               && MarketRecord.isValid( cells[ i].getLimitPrice()) && price != cells[ i].getLimitPrice()) {
            cells[ i].setLimitPrice( price);
            ClientContext.getInstance().getOrderManager().placeOrder( cells[ i], trader.order.OrderSource.USER);
         }
      }
      fireTableDataChanged();
   }

   /** writes the symbols of the page, one a line */
   public boolean exportTo( String fileName) {
      // Closed whether writing works or not; an existing file is overwritten.
      try( java.io.PrintWriter out = new java.io.PrintWriter( new java.io.FileWriter( fileName))) {
         for( Object row : rows) {
            Contract c = ((Row) row).getContract();
            if( c != null) {
               // Headers and placeholders are left out; a line reads like "AAPL,STK,SMART,USD".
               out.println( c.getSymbol() + "," + c.getSecType() + "," + c.getExchange() + "," + c.getCurrency());
            }
         }
         return true;
      }
      catch( java.io.IOException e) {
         // A failure is logged and reported as false, not thrown.
         jutils.Log.warn( "Export to " + fileName + " failed: " + e);
         return false;
      }
   }

   // --- state

   public boolean isPortfolioPage() {
      return false;
   }

   /** a portfolio page in the view of the account with its linked accounts */
   public boolean isTotalAccount() {
      return isPortfolioPage() && ClientContext.getInstance().getViewType() == portfolio.view.ViewType.Total_Account;
   }

   /** a page takes new rows and orders unless it is read-only or locked */
   public boolean isEditable() {
      return !readOnly && !locked;
   }

   public boolean isLocked() {
      return locked;
   }

   /** the page may take other order defaults: it is open and takes new orders */
   public boolean check() {
      return !isClosed() && isEditable();
   }

   public void setLocked( boolean value) {
      locked = value;
      // Locking also disables the page's tab through its settings.
      pageSettings.disabled = value;
   }

   /** the page allows it: the menus' trading items act on a page that is not read-only */
   public boolean has( Capability capability) {
      // MENU is the only capability a page grants.
      return capability == Capability.MENU && !readOnly;
   }

   public boolean isPending() {
      return pending;
   }

   public void setPending( boolean value) {
      pending = value;
   }

   public boolean isBusy() {
      return busy;
   }

   public void setBusy( boolean value) {
      busy = value;
   }

   public boolean isReadOnly() {
      return readOnly;
   }

   public void setReadOnly( boolean value) {
      readOnly = value;
   }

   /** a header line of a page: an editable text instead of a contract */
   public static class HeaderRow extends veldaren.table.TextHeaderRow {
      private String text;

      public HeaderRow( String text) {
         super( null, true);
         this.text = text;
      }

      public String getHeaderText() {
         return text;
      }

      public void setHeaderText( String newText) {
         text = newText;
      }

      @Override
      public String getDescription() {
         // The header text, which may be null, stands in for a contract's.
         return text;
      }
   }

   /** the page's state in the session */
   public PageState getState() {
      // A new state each call, which reads the page's orders as they stand.
      return new PageState();
   }

   public class PageState {
      /** the page works an order: one of its orders is sent and working at the server, whichever page is shown */
      public boolean isActive() {
         for( Object cell : getCells()) {
            if( ((Cell) cell).isWorking()) {
               return true;
            }
         }
         return false;
      }
   }

   /** what rows a page accepts */
   public static class PageSettings {
      private boolean headerRows = true;
      private boolean newsRows = true;
      private boolean columnRules = true;
      private boolean disabled;

      /** the page's tab is disabled while the page is locked */
      public boolean isDisabled() {
         return disabled;
      }

      /** the page's rules add columns to its layout */
      public boolean isColumnRulesEnabled() {
         return columnRules;
      }

      public boolean allowsHeaderRows() {
         return headerRows;
      }

      public boolean allowsNewsRows() {
         return newsRows;
      }

      public void setAllowed( boolean headerRows, boolean newsRows) {
         this.headerRows = headerRows;
         this.newsRows = newsRows;
      }
   }

   /** the page holds a row of the instrument */
   public boolean accepts( Instrument2 instrument) {
      for (int i = 0; i < rows.size(); i++) {
         // The instrument must not be null; rows without an instrument never match.
         if (instrument.equals( getRow( i).getInstrument())) {
            return true;
         }
      }
      return false;
   }

   // --- sorting by a column

   private jcolumn.sort.SortComparator rootNode = new jcolumn.sort.SortComparator();

   /** the order the page's rows are sorted in; natural order until a column is chosen */
   public jcolumn.sort.SortComparator getRootNode() {
      return rootNode;
   }

   public void setRootNode( jcolumn.sort.SortComparator root) {
      rootNode = root;
   }

   /** the column at the model index when it can sort the rows; NO_MODE otherwise */
   public jcolumn.sort.ComparatorSource getComparatorSource( int column) {
      // Out of range gives NO_MODE; row -1 asks for the column whatever the row, so order columns
      // are not blanked.
      jtable.basic.IColumn c = column < 0 || column >= getColumnCount() ? null : getColumn( column, -1);
      return c instanceof jcolumn.sort.ComparatorSource ? (jcolumn.sort.ComparatorSource) c : jcolumn.sort.ComparatorSource.NO_MODE;
   }

   /** a header row heads a group of rows, so a change of it sorts the page again */
   public boolean isGrouped( int row) {
      Row r = getRow( row);
      return r != null && r.getRowType() == Row.GROUP_HEAD;
   }

   /**
    * Sorts the rows between two header rows by the root comparator; header rows stay where they
    * are, and the empty rows of a group, where new tickers are typed, follow its sorted rows.
    */
   public void sort() {
      // In natural order the rows stay where they are.
      if( rootNode == null || rootNode.usesNaturalOrder()) {
         return;
      }
      int start = 0;
      // i equal to the size acts as one more header and closes the last group: [H, a, b, empty, H,
      // c] sorts [a, b, empty] and then [c].
      for( int i = 0; i <= rows.size(); i++) {
         if( i == rows.size() || ((Row) rows.get( i)).isHeader()) {
            List shown = new ArrayList();
            List empty = new ArrayList();
            // Placeholders keep their order and go after the sorted rows.
            for( Object row : rows.subList( start, i)) {
               (((Row) row).isPlaceholder() ? empty : shown).add( row);
            }
            java.util.Collections.sort( shown, rootNode);
            shown.addAll( empty);
            for( int k = 0; k < shown.size(); k++) {
               // Written back into the group's own slots, so the number of rows and the headers'
               // places never change.
               rows.set( start + k, shown.get( k));
            }
            // The next group starts just past the header.
            start = i + 1;
         }
      }
      fireTableDataChanged();
   }

   private final SymbolEntry symbolEntry = new SymbolEntry( this);

   /** the entry of symbols typed or pasted into the page's rows */
   public SymbolEntry getSymbolEntry() {
      return symbolEntry;
   }

   /** the cell's column puts the value of the page's row the table's row shows in the table's text renderer */
   public void configureRenderer( javax.swing.JTable table, jtable.basic.TextRenderer renderer, int row, int column,
         boolean isSelected, boolean hasFocus) {
      // The table's row index is a view index, turned into the page's own before the row is read.
      prepareRenderer( table, renderer, table.convertRowIndexToModel( row), column, isSelected, hasFocus);
   }

   /** an order column draws nothing in a row that holds no order, such as a ticker row */
   public jtable.basic.IColumn getColumn( int col, int row) {
      jtable.basic.IColumn c = super.getColumn( col, row);
      Row r = row < 0 ? null : getRow( row);
      // Row -1 means no particular row, so the column is returned as it is.
      return c instanceof jcolumn.OrderColumn && r != null && r.getCell() == null ? null : c;
   }

   /** an order row of the page is drawn again when the server reports on its order */
   private final java.util.Observer orderObserver = ( o, order) -> javax.swing.SwingUtilities.invokeLater( () -> redrawRow( order));

   private void redrawRow( Object row) {
      // Run on the event thread, as the observer posts it; an order row removed meanwhile gives -1
      // and nothing is redrawn.
      int index = rows.indexOf( row);
      if( index >= 0) {
         fireTableRowsUpdated( index, index);
      }
   }

   // --- the rows of a contract, as the futures rollover finds and moves them

   /** the index of the first row of the contract (the same object, or the same contract id), or -1 */
   public int indexOf( Instrument2 contract) {
      for( int i = 0; i < rows.size(); i++) {
         Contract c = ((Row) rows.get( i)).getContract();
         // Order rows are skipped; contract ids match only when above 0, so contracts still
         // waiting for their definition match only as the same object.
         if( c != null && !(rows.get( i) instanceof Cell) && ( c == contract || c.getConid() > 0 && c.getConid() == contract.getConid())) {
            return i;
         }
      }
      return -1;
   }

   public boolean contains( Instrument2 contract) {
      return indexOf( contract) >= 0;
   }

   public Row findRow( Instrument2 contract) {
      return getRow( indexOf( contract));
   }

   /** a row of the new contract goes in below the old contract's row */
   public void replaceContract( Instrument2 old, Instrument2 next) {
      int index = indexOf( old);
      // An old contract with no row on the page adds nothing.
      if( index < 0) {
         return;
      }
      Contract contract = next instanceof Contract ? (Contract) next : new Contract( next.getConid(), next.getSymbol(),
            next.getExchange(), next.getCurrency(), next.getSecType(), null);
      // The old row stays; the new one goes in right below it.
      int added = insertRow( index, new Row( contract));
      fireTableRowsInserted( added, added);
   }

   /** a closed page */
   public boolean isCanceled() {
      return isClosed();
   }
}
