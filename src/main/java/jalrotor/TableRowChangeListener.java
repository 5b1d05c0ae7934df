/*
 * Runs the owning account panel's layout listener directly whenever a watched table model inserts
 * or deletes rows.
 */
package jalrotor;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableRowChangeListener implements TableModelListener {
    TableRowChangeListener(AccountPanel owner) {
        this.owner = owner;
    }

    public void tableChanged(TableModelEvent e) {
        // UPDATE events, including cell edits, do nothing here.
        if (e.getType() == TableModelEvent.INSERT)
        {
            AccountPanel.layoutListenerOf(owner).run();
        }
        else if (e.getType() == TableModelEvent.DELETE)
        {
            AccountPanel.layoutListenerOf(owner).run();
        }
    }

    final AccountPanel owner;
}
