/*
 * Handles the popup's Configure item: it looks up the layout config stored under the menu's layout
 * name and passes it, with the table's component, to the configurator's showConfigure.
 */
package jalrotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigureActionListener
implements ActionListener {
    final ColumnPopupMenu outer;

    ConfigureActionListener(ColumnPopupMenu columnPopupMenu) {
        outer = columnPopupMenu;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        ColumnPopupMenu.getConfig(outer).showConfigure(ColumnPopupMenu.getConfig(outer).getLayoutConfig(ColumnPopupMenu.getLayoutName(outer)), ColumnPopupMenu.getTable(outer).getTableComponent());
    }
}
