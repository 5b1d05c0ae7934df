package jclient;

/**
 * One row of a page: a contract, a header line, or an empty placeholder.
 */
public class Row extends jtable.jtsrow.TableRow implements jcolumn.CellKey, jcolumn.RowWrapper, qmor.tickdot.TickDotState {
   private Contract contract;
   private final boolean header;
   private String description;

   /** an empty placeholder row */
   public Row() {
      this( null, false);
   }

   public Row( Contract contract) {
      this( contract, false);
   }

   protected Row( Contract contract, boolean header) {
      this.contract = contract;
      this.header = header;
      // The contract is pointed back at this row, so a contract given to several rows ends up
      // pointing at the last of them.
      if( contract != null) {
         contract.setRow( this);
      }
   }

   public Contract getContract() {
      return contract;
   }

   public void setContract( Contract contract) {
      this.contract = contract;
      if( contract != null) {
         contract.setRow( this);
      }
   }

   /** the instrument as the row's contract; one that is no contract yet is taken over as one */
   public void setContract( Instrument2 instrument) {
      // A plain instrument is copied into a new Contract from its id, symbol, exchange, currency
      // and type; the row then holds the copy, not the instrument given.
      setContract( instrument == null || instrument instanceof Contract ? (Contract) instrument
            : new Contract( instrument.getConid(), instrument.getSymbol(), instrument.getExchange(), instrument.getCurrency(), instrument.getSecType(), null));
   }

   /** the row's contract as an instrument; null for a placeholder */
   public Instrument2 getInstrument() {
      return contract;
   }

   public boolean isHeader() {
      return header;
   }

   /** the kind of a header row, which heads the group of rows below it */
   public static final int GROUP_HEAD = 8;

   /** the kind of row: GROUP_HEAD for a header, 0 for a plain row; kinds of rows of their own name theirs */
   public int getRowType() {
      // TablePage.isGrouped tests for GROUP_HEAD to find the rows that start a group.
      return header ? GROUP_HEAD : 0;
   }

   /** a row that shows a contract, not a header or an empty placeholder */
   public boolean isModelRow() {
      // The three tests split every row: a header is in use without a contract, a placeholder is
      // neither header nor contract, and isInUse is the opposite of isPlaceholder.
      return !header && contract != null;
   }

   /** an empty row kept as a gap in the page */
   public boolean isPlaceholder() {
      return !header && contract == null;
   }

   /** a row that shows something, so nothing new can be put into it */
   public boolean isInUse() {
      return header || contract != null;
   }

   public String getDescription() {
      // A text set with setDescription wins over the contract's own text; a placeholder without
      // one shows "".
      if( description != null) {
         return description;
      }
      return contract == null ? "" : contract.toString();
   }

   public void setDescription( String text) {
      description = text;
   }

   @Override
   public String toString() {
      return getDescription();
   }

   private static int lastId;
   private final int id = nextId();

   /**
    * Synchronized so rows made on different threads still get distinct ids; the first row gets 1
    * and ids are never handed out twice.
    */
   private static synchronized int nextId() {
      return ++lastId;
   }

   /** the id that tells this row from every other, kept while the row lives */
   public int getId() {
      return id;
   }

   /** whether the row is a TypedRow, which has a row state */
   public boolean isTypedRow() {
      return false;
   }

   /** the order row of the ticker the row belongs to: an order row's parent, else the order row itself */
   public Cell getTickerCell() {
      Cell cell = getCell();
      if( cell == null) {
         return null;
      }
      Cell parent = cell.getParentCell();
      // An order row without a parent is its own ticker row.
      return parent != null ? parent : cell;
   }

   /** the order the row stands for: an order row is its own Cell; other rows hold none */
   public Cell getCell() {
      return this instanceof Cell ? (Cell) this : null;
   }

   /** a row that shows no contract: a header or an empty placeholder */
   public boolean isHidden() {
      // The opposite of isModelRow: true for a header or an empty placeholder.
      return !isModelRow();
   }

   /** whether the row shows a bond */
   public boolean isBond() {
      // The constant is tested against the type, so a contract without a type is simply no bond.
      return contract != null && "BOND".equals( contract.getSecType());
   }

   private jtable.row.RowDescriptor descriptor;

   /** the page the row was put into, or null before it is shown */
   public jtable.row.RowDescriptor getDescriptor() {
      return descriptor;
   }

   /** the model the row was put into: its descriptor */
   public Object model() {
      return descriptor;
   }

   public void setDescriptor( jtable.row.RowDescriptor descriptor) {
      this.descriptor = descriptor;
   }

   /** a row that shows a contract, which its overline acts on */
   public boolean isActive() {
      return isModelRow();
   }

   /** Shows the row's changed values in the table that shows it. */
   public void fireChanged() {
      jtable.basic.TableView view = getTableView();
      if( view != null) {
         view.updateRow( this);
      }
   }

   /** the page the row was put into, as the table view that shows it; null before it is shown */
   public jtable.basic.TableView getTableView() {
      // A descriptor that is some other RowDescriptor, or none yet, gives null.
      return descriptor instanceof jtable.basic.TableView ? (jtable.basic.TableView) descriptor : null;
   }

   /** the table the row is shown in, whose data the row's columns show */
   public jtable.basic.TableView getView() {
      return getTableView();
   }

   /** the page the row was put into; null before it is shown */
   public TablePage getRowFilter() {
      return descriptor instanceof TablePage ? (TablePage) descriptor : null;
   }

   /** the layout of the row's page: the columns it shows */
   public jcolumn.Layout getLayout() {
      // The row must already sit on a TablePage; before that the call throws.
      return ((TablePage) descriptor).getLayout();
   }

   /** a row whose contract stands on its own, so it shows its own symbol rather than its underlying's */
   public boolean isContractRow() {
      return contract != null && !contract.hasUnderlying();
   }

   /** a row of a derivative: its contract follows the price of an underlying */
   public boolean hasUnderlying() {
      return contract != null && contract.hasUnderlying();
   }

   /** the shares of the row's stock on offer to borrow: the bid size of its loan market; Double.MAX_VALUE while unknown */
   public double getBorrowSizeValue() {
      Instrument2 instrument = getInstrument();
      // Double.MAX_VALUE marks an unknown size; getBorrowSize tests for it with
      // MarketRecord.isValid.
      return Instrument2.hasNoMarketData( instrument) ? Double.MAX_VALUE : instrument.getMarketData().get( jclient.record.SnapshotMarketData.BID_SIZE);
   }

   /** the borrow size as the cell shows it; null while unknown */
   public Object getBorrowSize() {
      double size = getBorrowSizeValue();
      // The cast drops any fraction: a bid size of 1500.0 shows as "1500".
      return MarketRecord.isValid( size) ? String.valueOf( (long) size) : null;
   }

   /** a row of a contract that expires: a future or option with an expiry */
   public boolean hasExpiry() {
      Instrument2 instrument = getInstrument();
      return instrument != null && jutils.Log.isNotEmpty( instrument.getExpiry());
   }

   /** the symbol of the row's contract; empty for a header or placeholder */
   public String getSymbol() {
      return contract == null ? "" : contract.getSymbol();
   }

   /** a row whose data is a frozen snapshot, which the user cannot change */
   public boolean isFrozen() {
      return contract != null && contract.getMarketData().isFrozen();
   }

   /** the symbol the row shows in the layout: its underlying's where the layout shows underlyings, else its own */
   public Object valueFor( jcolumn.Layout layout) {
      Instrument2 underlying = contract == null ? null : contract.getUnderlying();
      return layout != null && layout.isUnderlyingShown() && underlying != null ? underlying.getSymbol() : getSymbol();
   }

   // ---- the row's tick, which the tick dots of its price cells show: the last move of its instrument's last price

   private int lastTick() {
      Instrument2 instrument = getInstrument();
      // Without an instrument or tick history the row has no tick; otherwise the sign of the last
      // move gives its direction.
      return instrument == null || instrument.getTickDirections() == null ? 0 : instrument.getTickDirections().getLast();
   }

   public boolean hasTick() {
      return lastTick() != 0;
   }

   public boolean isUpTick() {
      return lastTick() > 0;
   }

   public boolean isDownTick() {
      return lastTick() < 0;
   }

   /** The bounds of the table's cell under the pointer, which the dot's place in the cell is offset by; null without a tick. */
   public java.awt.Rectangle getTickBounds(jtable.basic.TableView view, java.awt.event.MouseEvent event, qmor.tickdot.TickDotPainter painter) {
      // Only a JTable can say which cell lies under the pointer; any other source gives no bounds.
      if (!hasTick() || !(event.getSource() instanceof javax.swing.JTable)) {
         return null;
      }
      javax.swing.JTable table = (javax.swing.JTable) event.getSource();
      int row = table.rowAtPoint(event.getPoint());
      int column = table.columnAtPoint(event.getPoint());
      // rowAtPoint and columnAtPoint give -1 off the table's cells, which yields null.
      return row < 0 || column < 0 ? null : table.getCellRect(row, column, false);
   }

   // --- the orders of the row's contract, as the futures rollover cancels them

   private boolean cancelling;

   /** the row's orders are being cancelled */
   public void setCancelling( boolean value) {
      cancelling = value;
   }

   public boolean isCancelling() {
      return cancelling;
   }

   /** an order row of the row's page for the row's contract still works */
   public boolean hasWorkingOrders() {
      // A row off a TablePage, or without a contract, has no orders to look through.
      if( !(descriptor instanceof TablePage) || contract == null) {
         return false;
      }
      for( Object o : ((TablePage) descriptor).getCells()) {
         Cell cell = (Cell) o;
         // The row itself is skipped, and orders are matched to the row's contract by contract id
         // alone.
         if( cell != this && cell.isWorking() && cell.getContract() != null && cell.getContract().getConid() == contract.getConid()) {
            return true;
         }
      }
      return false;
   }

   /** an order of the row's page for the row's contract still works */
   public boolean hasOrders() {
      return hasWorkingOrders();
   }

   /** the session holds a position in the row's contract */
   public boolean hasPositions() {
      portfolio.core.PortfolioPosition position = contract == null ? null : contract.getFlags();
      // A position counts only with a valid, nonzero value.
      return position != null && jutils.Log.isValid( position.getValue()) && position.getValue() != 0;
   }

   /** the row's contract is defined: its definition is not waiting to be loaded */
   public boolean isLoaded() {
      return contract != null && contract.hasDetails();
   }

   /** what is known of the row's contract; null for a header or placeholder */
   public ContractDetails getDetails() {
      return contract == null ? null : contract.getDetails();
   }

   /** the row's instrument (getInstrument under its short name) */
   public Instrument2 instrument() {
      return getInstrument();
   }

   private portfolio.core.PortfolioPosition position;

   /** the session portfolio's position in the row's contract, as last read (updateState reads it again); null without one */
   public portfolio.core.PortfolioPosition getPosition() {
      // A missing position is not remembered, so each call on a row without one asks the portfolio
      // again.
      if( position == null) {
         updateState();
      }
      return position;
   }

   /** reads the row's position again from the session's portfolio, so the values computed next are the last reported */
   public void updateState() {
      // Looked up by contract id; a header or placeholder has no position.
      position = contract == null ? null : ClientContext.getInstance().getPortfolio().getPosition( contract.getConid());
   }

   /** the session holds an amount of the row's contract */
   public boolean hasPosition() {
      portfolio.core.PortfolioPosition held = getPosition();
      // A flat position counts as none held.
      return held != null && !held.isFlat();
   }

   /** a locked row's data is a frozen snapshot: its position values are not read again */
   public boolean isLocked() {
      return isFrozen();
   }

   // --- the row's place in a portfolio tree: the key the tree finds it by and the account it stands for

   /** the order the row shows; null for a row of no order */
   public Cell getOrder() {
      return getCell();
   }

   /** the order the row stands for, as its clearing sees it; null for a row of no order */
   public feature.clearing.OrderContext getSource() {
      return getCell();
   }

   /** the key a row tree finds the row by (RowTree.findRow); null for a row found by no key */
   public String getKey() {
      return null;
   }

   private jalrotor.defaults.AccountSpec accountSpec;

   /** the account, and model, the row's position is held in; null for a row of no account */
   public jalrotor.defaults.AccountSpec getAccountSpec() {
      return accountSpec;
   }

   public void setAccountSpec( jalrotor.defaults.AccountSpec accountSpec) {
      this.accountSpec = accountSpec;
   }

   /** the account of the row's position as the server listed it; null for a row of no account or one not listed */
   public jfix.Account getAccount() {
      return accountSpec == null ? null : ClientContext.getInstance().getAccountManager().getAccount( accountSpec.getId());
   }

   /** the column's number on this row, Double.MAX_VALUE when it shows none */
   public double getValue( jcolumn.Column column, boolean numeric) {
      Object value = column.getValue( this);
      // A column value that is no Number, null included, gives Double.MAX_VALUE.
      return value instanceof Number ? ((Number) value).doubleValue() : Double.MAX_VALUE;
   }
}
