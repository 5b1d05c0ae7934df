package jalrotor.summary;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The account summary: one row an account or group, filled by the positions (account values) and
 * orders (market values) the account window hands to its table model.
 */
public class SummaryPanel extends JPanel {

   /** What a summary selection names: a single account, a group of accounts or a model */
   public enum SelectionType { ACCOUNT, GROUP, MODEL }

   private final SummaryTableModel model;

   public SummaryPanel( SummaryTableModel model) {
      super( new BorderLayout());
      this.model = model;
      add( new JScrollPane( new JTable( model)), BorderLayout.CENTER);
   }

   public SummaryTableModel getPositionsTable() {
      return model;
   }

   /** The market values of the accounts go to the same rows as their values */
   public SummaryTableModel getOrdersTable() {
      return model;
   }
}
