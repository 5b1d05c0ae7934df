package jalrotor.portfolio;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.ClientContext;
import jclient.Contract;
import jclient.TablePage;

import jtable.basic.IndexedArrayList;
import jtable.basic.TableView;

import jutils.Log;

/**
 * The positions of the account window's portfolio table, one row per account and contract, in the
 * columns of the portfolio layout. Changed positions are queued by the position handler and applied
 * together on the UI thread (ModelRefreshTask); the rows keep the order of the chosen sort.
 */
public class PortfolioTableModel extends TableView implements jtable.basic.RendererConfigurator {
   /** Refresh modes of ModelRefreshTask: apply the queued rows, rebuild the rows, resort them */
   static final int APPLY_UPDATES = 0;
   static final int REBUILD = 1;
   static final int RESORT = 2;

   private final ClientContext client;
   private final PortfolioLayout layout;
   private final PositionHandler positionHandler = new PositionHandler( this);
   /** The positions by key, in the order they came */
   private final Map positions = new LinkedHashMap();
   /**
    * pendingRows, pendingKeys and refreshQueued change only under the lock of pendingRows.
    */
   private final List pendingRows = new ArrayList();
   private final Set pendingKeys = new HashSet();
   /**
    * This is read by the refresh task when it runs, not when it is queued.
    */
   private int refreshMode = APPLY_UPDATES;
   private boolean refreshQueued;
   private boolean disposed;
   private Comparator comparator;
   private Component view;
   /** The side whose positions the model keeps; null keeps both */
   private final PositionSide side;
   private String filterSymbol = "";
   private String filterCurrency = "";
   private String filterTradesOn = "";
   private SecTypeCategory filterSecType = SecTypeCategory.ALL;
   private boolean showZero;
   /** The model that takes this one's filter too, as the short positions' does the long positions' */
   private PortfolioTableModel filterFollower;

   public PortfolioTableModel( PortfolioLayout layout) {
      this( layout, null);
   }

   public PortfolioTableModel( PortfolioLayout layout, PositionSide side) {
      super( layout);
      this.layout = layout;
      this.side = side;
      this.client = ClientContext.getInstance();
   }

   public PortfolioRow getRow( int index) {
      return (PortfolioRow) getRows().get( index);
   }

   /** The component that shows the model, for isShowing */
   void setView( Component view) {
      this.view = view;
   }

   public boolean isShowing() {
      // This is false until setView gives a component.
      return view != null && view.isShowing();
   }

   public boolean isDisposed() {
      return disposed;
   }

   public void dispose() {
      // The flag is set before close, so it already reads true while closing.
      disposed = true;
      close();
   }

   /** Queues a changed position; the first one of a batch schedules the refresh task. */
   void queueUpdate( PortfolioRow row) {
      boolean schedule;
      synchronized( pendingRows) {
         pendingRows.add( row);
         pendingKeys.add( row.getKey());
         // Only the first row after an apply schedules a task; the rows after it join the same
         // batch.
         schedule = !refreshQueued;
         refreshQueued = true;
      }
      if (schedule) {
         scheduleRefresh( APPLY_UPDATES);
      }
   }

   private void scheduleRefresh( int mode) {
      // The mode is written before queueing, so a later schedule that comes before the task runs
      // replaces it.
      refreshMode = mode;
      Log.invokeLater( new ModelRefreshTask( this));
   }

   /** Takes the queued rows: a position of the other side leaves, others replace theirs; closed ones (zero quantity) show only when asked for. */
   public void applyUpdate( List rows, Set keys) {
      List updates;
      synchronized( pendingRows) {
         // The rows are copied and cleared under the lock. Rows queued during the apply wait for
         // the next task.
         updates = new ArrayList( rows);
         rows.clear();
         keys.clear();
         // A row queued after this point sees false and schedules a new task.
         refreshQueued = false;
      }
      for (Iterator iter = updates.iterator(); iter.hasNext(); ) {
         PortfolioRow row = (PortfolioRow) iter.next();
         // Summary rows are always kept. A null side keeps both signs; otherwise the side decides
         // by the row's quantity.
         boolean kept = row.isSummary() || (side == null || side.accepts( row.getQuantity()));
         if (!kept) {
            // A position that moved to the other side leaves this model.
            positions.remove( row.getKey());
         } else {
            // Replacing an existing key keeps its place in the LinkedHashMap, so rows keep the
            // order in which they first came.
            PortfolioRow old = (PortfolioRow) positions.put( row.getKey(), row);
            if (old != null) {
               // The replaced row's liquidate-last flag carries over to the new row.
               row.setLiquidateLast( old.isLiquidateLast());
            }
         }
      }
      // The rows are rebuilt once per batch, not once per queued row.
      rebuildRows();
   }

   /** Shows only the rows whose symbol holds the text, and zero positions when asked */
   public void setFilter( String symbol, boolean showZero) {
      setFilter( symbol, null, null, SecTypeCategory.ALL, showZero);
   }

   /** Shows only the rows matching all the criteria; an empty text or ALL matches every row */
   public void setFilter( String symbol, String currency, String tradesOn, SecTypeCategory secType, boolean showZero) {
      // Texts are upper-cased here and in matchesFilter, so matching ignores case.
      filterSymbol = Log.clean( symbol).toUpperCase();
      filterCurrency = Log.clean( currency).toUpperCase();
      filterTradesOn = Log.clean( tradesOn).toUpperCase();
      // A null type counts as ALL.
      filterSecType = secType == null ? SecTypeCategory.ALL : secType;
      this.showZero = showZero;
      rebuildRows();
      // The follower gets the raw arguments and repeats the cleaning. Followers must not form a
      // loop, since each one passes the call on.
      if (filterFollower != null) {
         filterFollower.setFilter( symbol, currency, tradesOn, secType, showZero);
      }
   }

   /** Has the other model filtered as this one is, from now on */
   public void shareFilter( PortfolioTableModel follower) {
      filterFollower = follower;
   }

   private boolean matchesFilter( PortfolioRow row) {
      // Summary rows pass every filter.
      if (row.isSummary()) {
         return true;
      }
      Contract contract = row.getContract();
      // Quantity 0 hides the row unless showZero is set. Currency must match exactly, while symbol
      // and exchange match by containment: "AP" matches "AAPL", but currency "US" does not match
      // "USD".
      return (showZero || row.getQuantity() != 0)
         && contains( contract == null ? null : contract.getSymbol(), filterSymbol)
         && (filterCurrency.length() == 0 || filterCurrency.equals( contract == null ? null : Log.clean( contract.getCurrency()).toUpperCase()))
         && contains( contract == null ? null : contract.getExchange(), filterTradesOn)
         && filterSecType.accepts( contract == null ? null : contract.getSecType())
         && jclient.ClientContext.getInstance().showsAccount( row.getAccountId());
   }

   private static boolean contains( String text, String part) {
      // An empty part matches any text, and the text is then never cleaned.
      return part.length() == 0 || Log.clean( text).toUpperCase().indexOf( part) >= 0;
   }

   /** Fills the rows again from the positions that pass the filter, in the order of the chosen sort. */
   public void rebuildRows() {
      // A fresh list each time, so setRows never sees a half-filled list.
      IndexedArrayList rows = new IndexedArrayList();
      for (Iterator iter = positions.values().iterator(); iter.hasNext(); ) {
         PortfolioRow row = (PortfolioRow) iter.next();
         if (matchesFilter( row)) {
            rows.addIndexed( row);
         }
      }
      setRows( rows);
      // Resorting also fires the change event, so this method does not fire one itself.
      resortRows();
   }

   public void resortRows() {
      // With no sort chosen, the rows keep the order the positions came in.
      if (comparator != null) {
         sortRows( comparator);
      }
      fireTableDataChanged();
   }

   /** Sorts by security type, then symbol */
   public void sortBySecType() {
      sortBy( new SecTypeComparator());
   }

   /** Sorts in the order the contracts have on the main window's current page */
   public void sortByPageOrder() {
      List conids = new ArrayList();
      // With no main window or page, the list is empty.
      TablePage page = ClientContext.getMainFrame() == null ? null : ClientContext.getMainFrame().getCurrentPage();
      for (int i = 0; page != null && i < page.getRowCount(); i++) {
         Contract contract = page.getContract( i);
         // A page row without a contract counts as conid 0.
         conids.add( Integer.valueOf( contract == null ? 0 : contract.getConid()));
      }
      sortBy( new PageOrderComparator( conids));
   }

   private void sortBy( Comparator comparator) {
      this.comparator = comparator;
      // The sort is applied by the queued refresh task, not now.
      scheduleRefresh( RESORT);
   }

   /** The rows of the given indexes */
   public List getRows( int[] indexes) {
      List list = new ArrayList();
      for (int i = 0; i < indexes.length; i++) {
         // Indexes outside 0 to getRowCount() - 1 are skipped, so the list may be shorter than the
         // array.
         if (indexes[i] >= 0 && indexes[i] < getRowCount()) {
            list.add( getRow( indexes[i]));
         }
      }
      return list;
   }

   public void clearPositions() {
      positions.clear();
      rebuildRows();
   }

   public Collection getPositions() {
      // This is a copy, so callers can iterate it while updates replace positions.
      return new ArrayList( positions.values());
   }

   static PortfolioLayout layoutOf( PortfolioTableModel model) {
      return model.layout;
   }

   static int refreshModeOf( PortfolioTableModel model) {
      return model.refreshMode;
   }

   static List pendingRowsOf( PortfolioTableModel model) {
      return model.pendingRows;
   }

   static Set pendingKeysOf( PortfolioTableModel model) {
      return model.pendingKeys;
   }

   static PositionHandler positionHandlerOf( PortfolioTableModel model) {
      return model.positionHandler;
   }

   /** The one-time column upgrades (ViewRefreshTask) are of the standard layout's columns, not the FX one's */
   static boolean needsLayoutUpgradeOf( PortfolioTableModel model) {
      // The FX layout takes neither upgrade.
      return !model.layout.isFx();
   }

   static boolean needsPnlUpgradeOf( PortfolioTableModel model) {
      return !model.layout.isFx();
   }

   static ClientContext clientOf( PortfolioTableModel model) {
      return model.client;
   }

   /** The cell's column puts the row's value in the table's text renderer */
   public void configureRenderer( javax.swing.JTable table, jtable.basic.TextRenderer renderer, int row, int column,
         boolean isSelected, boolean hasFocus) {
      prepareRenderer( table, renderer, row, column, isSelected, hasFocus);
   }

   /** The rows' positions are taken out of the table */
   public void removePositions( List rows) {
      for (Iterator iter = rows.iterator(); iter.hasNext(); ) {
         // Rows are matched by key, so a newer row of the same position removes it too.
         positions.remove( ( (PortfolioRow) iter.next()).getKey());
      }
      rebuildRows();
   }
}
