package jalrotor.summary;

import jtable.basic.ClickTarget;

/**
 * The table of the account summary; its header tells each column's description.
 */
public class SummaryTable extends ClickTarget {
   private final SummaryTableModel model;

   public SummaryTable( SummaryTableModel model) {
      super( model, null);
      this.model = model;
      // The header is replaced after super, so that it is built over this table's column model.
      setTableHeader( new SummaryHeader( this, getColumnModel()));
   }

   static SummaryTableModel modelOf( SummaryTable table) {
      return table.model;
   }
}
