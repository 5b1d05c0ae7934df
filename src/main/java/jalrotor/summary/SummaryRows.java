package jalrotor.summary;

import jalrotor.AccountTagValue;
import jalrotor.defaults.AccountSpec;

import java.util.Iterator;
import java.util.List;

import jutils.Log;

import jtable.basic.IndexedArrayList;

/**
 * The summary rows: one node an account or group, kept in the order of the model's sort.
 */
public class SummaryRows extends IndexedArrayList {
   private SummaryTableModel model;

   SummaryRows( SummaryTableModel model) {
      this.model = model;
   }

   public void setTableModel( SummaryTableModel model) {
      this.model = model;
   }

   /** The row of the account's market value, or null */
   public SummaryNode findByAccount( AccountSpec spec) {
      for (Iterator ii = iterator(); ii.hasNext(); ) {
         SummaryNode node = (SummaryNode) ii.next();
         // The first matching row wins.
         if (Log.equal( node.getAccount(), spec)) {
            return node;
         }
      }
      return null;
   }

   /** The row the values belong to, or null */
   public SummaryNode findByEntries( AccountTagValue[] positions) {
      for (Iterator ii = iterator(); ii.hasNext(); ) {
         SummaryNode node = (SummaryNode) ii.next();
         if (node.matchesPositions( positions)) {
            return node;
         }
      }
      return null;
   }

   /** Inserts the node before the first row that sorts after it; returns its index */
   public int insert( SummaryNode node) {
      int i = 0;
      // Using >= places the node after rows that compare equal. For rows A, B where B equals the
      // node, the node goes in at index 2, so equal rows keep their insertion order.
      while (i < size() && model.getRootNode().compare( node, get( i)) >= 0) {
         i++;
      }
      add( i, node);
      return i;
   }

   public void insertAt( SummaryNode node, int index) {
      // No sort check is made; the caller is responsible for the order.
      add( index, node);
   }

   public List getItems() {
      // This returns the list itself, not a copy; changes to it change the rows.
      return this;
   }
}
