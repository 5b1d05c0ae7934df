package jalrotor.portfolio;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;

/**
 * The actions that work on the selected positions of a portfolio table: each is enabled only while
 * a position row is selected.
 */
public class PortfolioActionBar {
   private final PortfolioTable table;
   /**
    * A copy-on-write list lets an action be added while refreshActions is looping.
    */
   private final List actions = new CopyOnWriteArrayList();

   PortfolioActionBar( PortfolioTable table) {
      this.table = table;
   }

   public void add( Action action) {
      actions.add( action);
      // A newly added action starts in the state the current selection gives.
      action.setEnabled( table.getSelectedPortfolioRow() != null);
   }

   public void refreshActions() {
      boolean enabled = table.getSelectedPortfolioRow() != null;
      for (Iterator iter = actions.iterator(); iter.hasNext(); ) {
         ((Action) iter.next()).setEnabled( enabled);
      }
   }
}
