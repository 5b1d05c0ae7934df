/*
 * Handles the column popup's remove action. Outside compact mode a SummaryColumn is removed from
 * the layout outright, and any other column is only hidden. In compact mode every column is only
 * hidden.
 */
package jalrotor;

import jalrotor.summary.SummaryColumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveColumnListener implements ActionListener {

    final ColumnPopupMenu menu;

    RemoveColumnListener(ColumnPopupMenu menu) {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent event) {
        if (!AccountColumn.compactMode) {
            if (ColumnPopupMenu.getColumn(menu) instanceof SummaryColumn) {
                ColumnPopupMenu.getLayout(this.menu).remove(ColumnPopupMenu.getColumn(this.menu));
                if (AccountColumn.compactMode)
                    ColumnPopupMenu.getLayout(menu).setColumnVisible(ColumnPopupMenu.getColumn(this.menu), false);
            } else
                ColumnPopupMenu.getLayout(menu).setColumnVisible(ColumnPopupMenu.getColumn(this.menu), false);
        } else
            ColumnPopupMenu.getLayout(menu).setColumnVisible(ColumnPopupMenu.getColumn(this.menu), false);

        // The layout is refreshed in every branch, so the removal or hiding takes effect at once.
        ColumnPopupMenu.getLayout(this.menu).refresh();
    }
}
