package trader.option.gui;

import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import veldaren.GroupableTableHeaderUI;

/**
 * Mouse handling of a chain table's header: columns are resized and moved as in any header, but
 * a column is not moved over the line between the calls' and the puts' columns.
 */
class GroupHeaderMouseHandler extends BasicTableHeaderUI.MouseInputHandler {

    GroupHeaderMouseHandler(GroupableTableHeaderUI ui) {
        // This is the inner handler of BasicTableHeaderUI, bound to the given header UI.
        ui.super();
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        JTableHeader header = (JTableHeader) e.getSource();
        TableColumn dragged = header.getDraggedColumn();
        int target = header.columnAtPoint(e.getPoint());
        // The side check applies only when a column is dragged over a real column of a chain
        // table. Otherwise the drag is handled as usual.
        if (dragged != null && target >= 0 && header.getTable() instanceof OptionChainTable) {
            OptionChainTable table = (OptionChainTable) header.getTable();
            int targetModel = header.getColumnModel().getColumn(target).getModelIndex();
            // Sides are compared by model index, so reordered views still map correctly. A drag
            // across the sides is dropped and not passed on.
            if (table.twinModel().getSide(dragged.getModelIndex()) != table.twinModel().getSide(targetModel)) {
                return;
            }
        }
        super.mouseDragged(e);
    }
}
