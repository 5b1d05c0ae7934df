package qmor;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;

/**
 * Stands for one table cell where a component is needed, such as the anchor of a popup: its
 * bounds are the cell's, and its screen location is the cell's on the table. A null cell
 * rectangle (the point was off every cell) gives the table's own corner.
 */
public class CellComponent extends Component {

    private final JTable table;

    public CellComponent(Rectangle cell, JTable table) {
        this.table = table;
        if (cell != null) {
            // Without a cell the bounds stay at 0,0 with no size, so the location is the table's
            // corner.
            setBounds(cell);
        }
    }

    public JTable getTable() {
        return table;
    }

    /** The table, so the cell sits in the table's window as its popup's anchor: its bounds are in the table's coordinates. */
    @Override
    public java.awt.Container getParent() {
        return table;
    }

    @Override
    public Point getLocationOnScreen() {
        Point point = table.getLocationOnScreen();
        // The cell's bounds are table coordinates, so adding them to the table's screen point
        // gives the cell's screen point.
        point.translate(getX(), getY());
        return point;
    }

    @Override
    public boolean isShowing() {
        // Follows the table, as the cell has no showing state of its own.
        return table.isShowing();
    }
}
