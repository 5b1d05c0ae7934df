package jalrotor.portfolio;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Listens for model events whose column is TableModelEvent.ALL_COLUMNS and forwards them to
 * the table's structure handling.
 */
class TableStructureListener implements TableModelListener {
   final PortfolioTable table;

   TableStructureListener(PortfolioTable table) {
      this.table = table;
   }

   public void tableChanged(TableModelEvent event) {
      if(event.getColumn() == TableModelEvent.ALL_COLUMNS) {
         this.table.onModelStructureChanged();
      }

   }
}
