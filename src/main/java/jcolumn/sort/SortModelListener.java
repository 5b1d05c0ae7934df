/*
 * Re-sorts the table when the model reports an update of exactly one row that the sort model marks
 * as grouped. At a zero flag, every other event type and every multi-row update is ignored.
 */
package jcolumn.sort;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class SortModelListener implements TableModelListener {

		final ColumnSortHandler owner;
		
		SortModelListener(ColumnSortHandler owner){
			this.owner = owner;
		}
		
		public void tableChanged(TableModelEvent event) {
			int p = SnapshotSortableTickerColumn.controlFlag;
			int value = event.getType();
			
			if (p == 0) {
				switch (value) {
				case TableModelEvent.UPDATE:
					value = event.getFirstRow();
					break;
				default:
					return;
				}
				if (value != event.getLastRow()) {
					return;
				}
				// value is reused as a 0/1 result from the sort model's group check on the updated
				// row.
				value = ColumnSortHandler.sortModelOf(owner).isGrouped(event.getFirstRow()) ? 1 : 0;
			}
			
			// At a nonzero flag, value still holds the event type. Because UPDATE is 0, only other
			// event types reach sort.
			if (value == 0) {
				return;
			}
			ColumnSortHandler.sortTableOf(owner).sort();
		}		
}
