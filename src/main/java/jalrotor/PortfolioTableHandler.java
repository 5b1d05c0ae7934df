package jalrotor;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Lays the account panel out again when the columns of its short portfolio table change.
 */
class PortfolioTableHandler implements TableModelListener {
    final AccountPanel owner;

    PortfolioTableHandler(AccountPanel owner) {
        this.owner = owner;
    }

    public void tableChanged(TableModelEvent e) {
        // A first row of HEADER_ROW marks a change of the table's structure. Row updates are
        // ignored.
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
            AccountPanel.refreshRootPaneOf(owner);
        }
    }
}
