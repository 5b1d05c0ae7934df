package jalrotor.summary;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

/**
 * The account summary: one row an account or group, filled by the positions (account values) and
 * orders (market values) the account window hands to its table model.
 */
public class SummaryPanel extends SummaryView {

   /** What a summary selection names: a single account, a group of accounts or a model */
   public enum SelectionType { ACCOUNT, GROUP, MODEL }

   private final SummaryTableModel model;

   public SummaryPanel( SummaryTableModel model) {
      // The super constructor registers the view's listeners before this model is set.
      super( new BorderLayout(), model.getController());
      this.model = model;
      add( new JScrollPane( new SummaryTable( model)), BorderLayout.CENTER);
   }

   public SummaryTableModel getPositionsTable() {
      return model;
   }

   /** The market values of the accounts go to the same rows as their values */
   public SummaryTableModel getOrdersTable() {
      // The same model as getPositionsTable, so values and market values meet in one row.
      return model;
   }
}
