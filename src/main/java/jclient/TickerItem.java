package jclient;

/**
 * A page row that holds a ticker: a contract with its market data, as opposed to a header or an
 * order row.
 */
public class TickerItem extends Row implements TickFilter {

   public TickerItem() {
   }

   public TickerItem( Contract contract) {
      super( contract);
   }

   /** the ticker shows a snapshot of its data: the contract's market data is frozen */
   public boolean isSnapshot() {
      // A row with no contract is not a snapshot.
      return getContract() != null && getContract().getMarketData().isFrozen();
   }

   /** a subscribed ticker takes every generic tick of its contract */
   public boolean acceptsAllTicks() {
      // Being subscribed is what makes a ticker take every tick.
      return isSubscribed();
   }

   /** a tick of a type someone listens for on the contract */
   public boolean acceptsTick( generictick.GenericTickType tickType) {
      // Otherwise a tick is taken only if the instrument's dispatcher has listeners for its type.
      return acceptsAllTicks() || ( getInstrument() != null && !getInstrument().getTickDispatcher().getListeners( tickType).isEmpty());
   }

   /** the row's market data is subscribed */
   public boolean isSubscribed() {
      Contract contract = getContract();
      return contract != null && contract.getMarketData().isActive();
   }

   /** a snapshot's cells may show the background of frozen data */
   public jtable.basic.IColumn.CellColoringRule getColoringRule() {
      // Only snapshots allow the frozen background; every other row uses the default rule.
      return isSnapshot() ? jtable.basic.IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED : jtable.basic.IColumn.CellColoringRule.DEFAULT;
   }

   // --- a ticker shown by a table view of its own (the quote details table)

   private trader.common.data.table.RowModel view;
   private jcolumn.Layout cellLayout;
   /**
    * While true, refreshView skips the update, so the cells keep the values shown.
    */
   private boolean frozen;
   /**
    * The contract the listener was added to, so it can be removed after the row's contract
    * changes.
    */
   private Instrument2 observed;

   /** its market data updates and access changes refresh its row in the view */
   private final Object cellObserver = new AccessAndDataListener();

   /**
    * One object serves as the data listener and as the access listener given to requestTopData;
    * both only refresh the row.
    */
   private class AccessAndDataListener implements jclient.record.AccessListener<AccessItem>, InstrumentListener {
      public void onAccessLevelChanged( AccessItem item, jclient.record.IAccessLevelListener.Action action) {
         refreshView();
      }

      public void instrumentChanged( InstrumentEvent event) {
         refreshView();
      }
   }

   /** the ticker of the view, which shows its cells */
   public TickerItem( jtable.basic.TableView view) {
      this.view = view;
   }

   /** the ticker of the model's table (an option chain's), which shows its cells */
   public TickerItem( trader.common.data.table.RowModel model) {
      this.view = model;
   }

   /** the kind of row: 0, a page's ticker */
   public int getKind() {
      return 0;
   }

   /** Starts the row: its contract's market data is observed. */
   public void initialize() {
      registerCellObservers();
   }

   /** Builds the cells: the row is shown again with the values of its contract. */
   protected void initCells() {
      refreshView();
   }

   private void refreshView() {
      // With no view, or while frozen, the update is dropped, not queued; unfreeze refreshes once.
      if( view != null && !frozen) {
         view.updateRow( this);
      }
   }

   /** 0: the cells are laid out as the page's columns are */
   public int getLayoutMode() {
      return 0;
   }

   public int getPadding() {
      return 0;
   }

   /** the contract's top market data is asked for; its updates reach the view */
   public void registerCellObservers() {
      Contract contract = getContract();
      // With no contract, or a conid of 0 or less, nothing is observed. Called twice directly,
      // this adds the listener twice; updateCellObservers removes it first.
      if( contract == null || contract.getConid() <= 0) {
         return;
      }
      observed = contract;
      contract.getMarketData().addListener( (InstrumentListener) cellObserver);
      // Top data is asked for only when market data is not active and access is not yet required.
      if( !contract.getMarketData().isActive() && !contract.getAccess().isRequired()) {
         contract.requestTopData( (jclient.record.AccessListener) cellObserver);
      }
   }

   /** the observers follow the row's current contract */
   public void updateCellObservers() {
      // Removed first, so the listener never stays on the old contract.
      removeCellObservers();
      registerCellObservers();
   }

   private void removeCellObservers() {
      if( observed != null) {
         observed.getMarketData().removeListener( (InstrumentListener) cellObserver);
         observed = null;
      }
   }

   /** the columns the cells are laid out by */
   public void applyLayout( jcolumn.Layout layout) {
      cellLayout = layout;
      refreshView();
   }

   public jcolumn.Layout getCellLayout() {
      return cellLayout;
   }

   /** shows the instrument: a contract as it is, another instrument as the contract it names */
   public void setContract( Instrument2 instrument) {
      // An undefined instrument gives a null contract. Any other instrument is rebuilt from its
      // id, symbol, exchange, currency and type.
      Contract contract = instrument instanceof Contract ? (Contract) instrument
            : Instrument2.isUndefined( instrument) ? null
            : new Contract( instrument.getConid(), instrument.getSymbol(), instrument.getExchange(),
                  instrument.getCurrency(), instrument.getSecType(), null);
      setContract( contract);
      // The observers move to the new contract, or are dropped for a null one.
      updateCellObservers();
   }

   /** the cells keep the values shown until unfreeze */
   public void freeze() {
      frozen = true;
   }

   public void unfreeze() {
      frozen = false;
      // One refresh shows what changed while frozen.
      refreshView();
   }

   public void dispose() {
      // With the listener removed and the view dropped, refreshView does nothing afterwards.
      removeCellObservers();
      view = null;
   }

   // --- a ticker of a position row (talrenex.ContractPositionRow): laid out by its row layout,
   // shown in its owner's position row, its instrument set as market data comes

   private jtable.layout.RowLayout rowLayout;
   private boolean active;
   private Instrument2 instrument;
   private jtable.jtsrow.TableRow positionRow;

   public TickerItem( jtable.layout.RowLayout rowLayout) {
      this.rowLayout = rowLayout;
   }

   public jtable.layout.RowLayout getRowLayout() {
      return rowLayout;
   }

   /** an active row is acted on though it holds no page contract */
   public void setActive( boolean active) {
      this.active = active;
   }

   public boolean isActive() {
      // Either the flag or the row's own active state makes it active.
      return active || super.isActive();
   }

   /** the instrument the row shows: the one set, else the row's contract */
   public Instrument2 getInstrument() {
      // A set instrument overrides the contract, even one that differs from it.
      return instrument != null ? instrument : super.getInstrument();
   }

   public void setInstrument( Instrument2 instrument) {
      this.instrument = instrument;
   }

   /** the account of the row; a page's ticker belongs to none */
   public jalrotor.defaults.AccountSpec getAccountSpec() {
      return null;
   }

   /** rows of a higher priority sort after those of a lower; page tickers have none */
   public int getSortPriority() {
      return 0;
   }

   /** the row that holds this one (a position's row), or null */
   public jtable.jtsrow.TableRow getPositionRow() {
      return positionRow;
   }

   public void setPositionRow( jtable.jtsrow.TableRow positionRow) {
      this.positionRow = positionRow;
   }

   /** the ticker is shown: it belongs to a view */
   public boolean isDisplayed() {
      // Only the view and model constructors set the view; dispose clears it.
      return view != null;
   }
}
