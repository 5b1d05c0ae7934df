package jalrotor;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Listens for table model changes and updates layout when rows are inserted or deleted.
 */
class TableUpdateListener implements TableModelListener {
	final AccountPanel owner;

	TableUpdateListener(AccountPanel owner) {
		this.owner = owner;
	}

	public void tableChanged(TableModelEvent event) {
		// Only inserts and deletes change the row count and so the layout. Plain updates are
		// ignored.
		if (event.getType() == TableModelEvent.INSERT || event.getType() == TableModelEvent.DELETE) {
			AccountPanel.layoutListenerOf(owner).run();
		}
	}
}
