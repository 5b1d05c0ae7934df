/*
 * Table model for the summary view. Position and order batches arriving through onPositions and
 * onOrders are filtered, then queued on a BatchUpdateQueue driven by a SummaryUpdateTask;
 * applyPositions and applyOrders, exposed statically to the package, merge a batch into rows by
 * updating the matching row in place or inserting a new node. Sorting uses a SortComparator over
 * column 1 when grouped and column 0 otherwise, rebuilt whenever columns change, and
 * toggleExpanded inserts or removes a top-level node's children just below it.
 */
package jalrotor.summary;

import jalrotor.AccountTagValue;
import jalrotor.AccountPosition;
import jalrotor.defaults.AccountSpec;

import java.util.List;

import jclient.ClientContext;

import jcolumn.sort.ComparatorSource;
import jcolumn.sort.SortComparator;
import jcolumn.sort.SortModel;
import jcolumn.sort.SortUtils;

import jtable.basic.IColumn;
import jtable.basic.RowList;
import jtable.basic.TableColumnList;
import jtable.basic.TableView;
import jtable.expandable.MarkerCellRenderer;

import jutils.Log;
import jutils.thread.BatchUpdateQueue;

public class SummaryTableModel extends TableView implements SortModel {
   private static ClientContext getClient() {
      return ClientContext.getInstance();
   }
   
   private final SummaryController controller;
   private final boolean grouped;
   private SortComparator sorter;

   /**
    * onReset queues its ClearRowsTask here too rather than clearing rows directly.
    */
   private final BatchUpdateQueue updater = new BatchUpdateQueue(50, new SummaryUpdateTask( this) );
   
   public SummaryTableModel(SummaryController ctrl, TableColumnList processor, boolean grouped) {
      super(processor);
      this.grouped = grouped;
      controller = ctrl;
      
      // The sort column must implement ComparatorSource or the cast fails; setColumns repeats this
      // so the sorter follows a new column list.
      int col = grouped ? 1 : 0;
      sorter = new SortComparator( ( (ComparatorSource)getColumns().getColumn( col) ).getComparator( this) );
   }

   @Override protected RowList createRows() {
      SummaryRows rows = new SummaryRows( this);
      rows.setTableModel(this);
      return rows;
   }
   
   public SummaryController getController() {
      return controller;
   }

   public SummaryRows getModel() {
      return (SummaryRows)getRows();
   }
   
   public boolean isGrouped() {
      return grouped;
   }

   /**
    * Ignores row: every row reports the table's grouping.
    */
   public boolean isGrouped( int row) {
      return grouped;
   }
   
   
   public int indexOfNode( SummaryNode node) {
      return getModel().indexOf( node);
   }
   
   public SummaryNode getNode( int row) {
      return (SummaryNode)getModel().get( row);
   }

   @Override public void setColumns(TableColumnList cols) {
      super.setColumns( cols);
      int col = grouped ? 1 : 0;
      sorter = new SortComparator( ( (ComparatorSource)getColumns().getColumn( col) ).getComparator( this) );
   }

   
   void onReset() {
      updater.add( new ClearRowsTask( this) );
   }
   
   public void onPositions(AccountTagValue[] positions) {
      // Rejected batches are dropped here and never reach the queue.
      if ( !acceptsPosition(positions) )
         return;
      
      updater.add( positions);
   }
   
   public void onOrders(final AccountPosition[] orders) {
      if ( !acceptsOrder(orders) )
         return;

      updater.add( orders);
   }

   private void applyOrder( final AccountPosition[] orders) {
      // Only the first order is used, both to find the row by account and as its market value.
      SummaryNode node = getModel().findByAccount( orders[0].getAccountSpec() );
      if (node != null) {
         node.setMarketValue( orders[0] );
         notifyRowChanged( node);
         return;
      }
      
      // No row for the account yet, so an order row is inserted at the index insert returns.
      int row = getModel().insert( new SummaryNode( orders[0]) );
      fireTableRowsInserted( row, row);
   }
   
   private boolean acceptsPosition(AccountTagValue[] positions) {
      // Each check runs only if the previous passed, so positions[0] is not read from an empty
      // batch. A batch must target an account or group, carry the request id of the filter's live
      // request, and not be for a hidden account.
      boolean accepts = positions.length > 0;
      if (accepts) {
         accepts = isVisibleAccount( positions[0].getSpec() );
      }
      
      if (accepts) {
         accepts = controller.hasTag( positions[0].getReqId() ); 
      }

      if (accepts) {
         accepts = !getClient().getAccountManager().isHidden( positions[0].getSpec().getAccountName() );
      }

      return accepts;
   }
   
   private boolean isVisibleAccount( final AccountSpec spec) {
      boolean isVisible = spec != null;
      
      if (isVisible) {
         isVisible = spec.isAccount() || spec.isGroup();
      }
      
      return isVisible;
   }
   
   private boolean acceptsOrder(AccountPosition[] orders) {
      // Same checks as acceptsPosition except that hidden accounts are not filtered out.
      boolean accepts = orders.length > 0;
      if (accepts) {
         accepts = isVisibleAccount( orders[0].getAccountSpec() );
      }
      
      if (accepts) {
         accepts = controller.hasTag( orders[0].getRequestId() ); 
      }
      return accepts;
   }

   private void applyPosition( AccountTagValue[] positions) {
      // An existing row takes the new values, overwriting tags it already had; otherwise a new
      // top-level node is inserted.
      SummaryNode node = getModel().findByEntries( positions);
      if (node != null) {
         node.addValues( positions );
         notifyRowChanged( node);
         return;
      }
      else {
         node = new SummaryNode( positions);
      }
      
      int row = getModel().insert( node);
      fireTableRowsInserted( row, row);
   }

   private void notifyRowChanged(SummaryNode node) {
      // A node not found in the rows, index -1, is only logged.
      int row = getModel().indexOf( node );
      if (row != -1) {
         fireTableRowsUpdated(row, row);
      }
      else {
         Log.warn( "unknown summary [" + node + "]");
      }
   }

   @Override
   public void prepareRenderer(javax.swing.JTable table, java.awt.Component cell, int row, int column, boolean isSelected, boolean hasFocus) {
      // Passes hasFocus as false, so no cell is drawn with a focus look; alternating row shading
      // is applied on top.
      super.prepareRenderer(table, cell, row, column, isSelected, false);
      MarkerCellRenderer.renderAlternatingRow(this, cell, row, column, isSelected);
      
      resetRenderer(table, cell);
   }

   public void setRootNode(SortComparator comparator) {
      // Replaces the sorter until the next setColumns rebuilds it from the default column.
      sorter = comparator;
   }

   public SortComparator getRootNode() {
      return sorter;
   }

   public ComparatorSource getComparatorSource( int column) {
      // Columns that are not ComparatorSources report NO_MODE instead of failing.
      IColumn col = getColumn( column, -1);

      if (col instanceof ComparatorSource) {
         return (ComparatorSource)col;
      }
      
      return ComparatorSource.NO_MODE;
   }

   public boolean isSortBoundary( int row) {
      // True only for a row that exists and that SortUtils.isOutOfOrder flags against the current
      // sorter.
      boolean grouped = hasRow( row);
      if (grouped) {
         grouped = SortUtils.isOutOfOrder( row, getModel().getItems(), getRootNode() );
      }
      
      return grouped;
   }
   
   public void toggleExpanded( SummaryNode node) {
      // Collapsing removes each child row and returns; expanding inserts children right below the
      // node. Example: a node at row 3 with two children puts them at rows 4 and 5 in child order.
      if ( !node.isExpanded() ) {
         node.setExpanded(true);
      }
      else {
         // remove children
         node.setExpanded(false);
         for (SummaryNode child : (List<SummaryNode>)node.getChildren() ) {
            getModel().remove( child);
         }
         // A full data change is fired because every row below the removed children shifts.
         fireTableDataChanged();
         return;
      }
      
      // add children below the node
      int parentRow = getModel().indexOf( node);
      int i = 0;
      while ( i < node.getChildren().size() ) {
         getModel().insertAt( (SummaryNode)node.getChildren().get( i), parentRow + i + 1);
         i++;
      }

      fireTableDataChanged();
   }

   static void applyPositions( SummaryTableModel model, AccountTagValue[] positions) {
      model.applyPosition( positions);
   }

   static void applyOrders( SummaryTableModel model, AccountPosition[] orders) {
      model.applyOrder( orders);
   }

}
