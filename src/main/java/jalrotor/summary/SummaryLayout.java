package jalrotor.summary;

import jalrotor.AccountSummaryKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import jtable.basic.IColumn;

/**
 * Columns and summary keys of an account summary table. Observers hear of column changes as an
 * int pair {first, last}.
 */
public class SummaryLayout extends Observable implements Observer {
   private final List columns = new ArrayList();

   public static SummaryLayout createDefault() {
      return new SummaryLayout();
   }

   public String getLayoutName() {
      return "SUMMARY_LAYOUT";
   }

   /** The registered summary keys, sorted */
   public ArrayList getKeys() {
      ArrayList keys = new ArrayList( AccountSummaryKey.getRegistry().keySet());
      // The registry's keys must be mutually comparable, or the sort throws.
      Collections.sort( keys);
      return keys;
   }

   public void addColumn( IColumn column) {
      columns.add( column);
   }

   public IColumn getColumn( int i) {
      return (IColumn) columns.get( i);
   }

   public void toggleColumn( int i) {
      IColumn column = getColumn( i);
      column.setShown( !column.shown());
      // The pair {i, i} means only the toggled column changed.
      fireColumnsChanged( i, i);
   }

   /** Shows every column again */
   public void reset() {
      for (int i = 0; i < columns.size(); i++) {
         getColumn( i).setShown( true);
      }
      // An empty layout sends {0, -1}, a range that holds no column.
      fireColumnsChanged( 0, columns.size() - 1);
   }

   /** Brings a loaded layout to its observers */
   public void init() {
      // The same pair as reset; an empty layout sends {0, -1}.
      fireColumnsChanged( 0, columns.size() - 1);
   }

   /** The keys of the shown summary columns: the tags the summary is asked for */
   public ArrayList getTags() {
      ArrayList tags = new ArrayList();
      for (int i = 0; i < columns.size(); i++) {
         IColumn column = getColumn( i);
         // Hidden columns, and columns that are not SummaryColumns, ask for no tag.
         if (column.shown() && column instanceof SummaryColumn) {
            tags.add( ((SummaryColumn) column).getKey());
         }
      }
      return tags;
   }

   public void addLayoutListener( Observer listener) {
      addObserver( listener);
   }

   /** A change of an observed layout is passed on */
   public void update( Observable observable, Object arg) {
      // Observable notifies no one unless setChanged comes first.
      setChanged();
      notifyObservers( arg);
   }

   protected void fireColumnsChanged( int first, int last) {
      // Without setChanged, notifyObservers would do nothing.
      setChanged();
      notifyObservers( new int[] { first, last });
   }
}
