package veldaren.table;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * The routes as a flat list: each row a RowValue, drawn by FavoriteRouteRenderer.
 */
class RouteListView extends JList {

    RouteListView() {
        super(new DefaultListModel());
        setCellRenderer(new FavoriteRouteRenderer(this));
    }

    /** shows the nodes in the given order, special rows included */
    void setNodes(List nodes) {
        // The constructor installs a DefaultListModel; each node must be a RowNode or the cast
        // throws.
        DefaultListModel model = (DefaultListModel) getModel();
        model.clear();
        for (Object node : nodes) {
            model.addElement(new RowValue((RowNode) node));
        }
    }
}
