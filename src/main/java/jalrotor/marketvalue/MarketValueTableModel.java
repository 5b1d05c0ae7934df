package jalrotor.marketvalue;

import java.util.Iterator;

import jalrotor.AccountPosition;
import jalrotor.PortfolioType;
import jalrotor.Position;

import jtable.basic.TableView;

import jutils.Log;

import trader.cm.AccountCache;
import trader.common.data.SummarySubscriber;

/**
 * The currency positions of a portfolio type, one row a currency, in the market value columns. The
 * account cache sends each changed position, the BASE one that sums the account included; the rows are changed on the UI thread.
 */
public class MarketValueTableModel extends TableView implements SummarySubscriber, jtable.basic.RendererConfigurator, MarketValueModel {
   private final PortfolioType type;

   public MarketValueTableModel( MarketValueLayout layout, PortfolioType type) {
      super( layout);
      this.type = type;
      // pending positions come through the account panel (updatePosition): the cache's pending subscribers
      // share the held set, whose positions would otherwise show as in transit
      if (type != PortfolioType.PENDING) {
         AccountCache.INSTANCE.addSubscriber( type, this);
      }
   }

   public void onPosition( final Position position) {
      // The cache calls from its own thread; each position is queued, so rows change in arrival
      // order on the UI thread.
      Log.invokeLater( new Runnable() {
         public void run() {
            update( position);
         }
      });
   }

   public void onEnd() {
      Log.invokeLater( new Runnable() {
         public void run() {
            fireTableDataChanged();
         }
      });
   }

   /**
    * Replaces the row of the position's account and currency, else adds one; one of an account not shown is left
    * out. Of a group shown, the row of the currency is the group's: its members' positions summed.
    */
   void update( Position position) {
      jclient.ClientContext context = jclient.ClientContext.getInstance();
      // Positions of accounts the window does not show are dropped.
      if (!context.showsAccount( position.spec().account())) {
         return;
      }
      // For a group, the row shows the sum of every shown member's position in this currency. The
      // members are read from the type's map, not taken from the position that arrived.
      if (context.getAccountSpec().isGroup()) {
         java.util.List<AccountPosition> members = new java.util.ArrayList<AccountPosition>();
         for (String account : context.shownAccounts()) {
            Object member = type.currencyPositionMap( account).get( position.getCurrency());
            if (member != null) {
               members.add( (AccountPosition) member);
            }
         }
         position = Position.total( context.getAccountSpec(), position.getCurrency(), members);
      }
      for (int i = 0; i < getRowCount(); i++) {
         AccountPosition row = getPosition( i);
         // Matched by currency and spec name, so a group's total replaces the group's row rather
         // than a member's.
         if (Log.same( row.getCurrency(), position.getCurrency()) && Log.same( row.getAccountSpec().getName(), position.spec().getName())) {
            // Removed and reinserted at the same index, so a single row-updated event covers the
            // change.
            getRows().remove( i);
            getRows().insertIndexed( i, new MarketValueRow( position));
            fireTableRowsUpdated( i, i);
            return;
         }
      }
      // addIndexed picks the index, and that index is reported as inserted.
      int index = getRows().addIndexed( new MarketValueRow( position));
      fireTableRowsInserted( index, index);
   }

   /** The currency position shown in the row */
   public AccountPosition getPosition( int row) {
      return ((MarketValueRow) getRows().get( row)).getPosition();
   }

   public AccountPosition findPosition( jalrotor.defaults.AccountSpec spec) {
      for (int i = 0; i < getRowCount(); i++) {
         AccountPosition row = getPosition( i);
         if (spec.equals( row.getAccountSpec())) {
            return row;
         }
      }
      return null;
   }

   /** Takes the positions the account cache holds for the type again, of the accounts the window shows */
   public void reload() {
      // Cleared first, so positions of accounts no longer shown disappear.
      clearRows();
      for (String account : jclient.ClientContext.getInstance().shownAccounts()) {
         for (Iterator iter = type.currencyPositionMap( account).valueIterator(); iter.hasNext(); ) {
            update( (Position) iter.next());
         }
      }
      // One data event after the loop; each update has already fired its own row event.
      fireTableDataChanged();
   }

   public void dispose() {
      // Ends the cache's calls to this model before the view closes.
      AccountCache.INSTANCE.removeSubscriber( type, this);
      close();
   }

   /** The cell's column puts the row's value in the table's text renderer */
   public void configureRenderer( javax.swing.JTable table, jtable.basic.TextRenderer renderer, int row, int column,
         boolean isSelected, boolean hasFocus) {
      prepareRenderer( table, renderer, row, column, isSelected, hasFocus);
   }
}
