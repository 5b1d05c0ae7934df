/*
 * Narrow table column that renders and triggers drill-down through its table. When the TableView
 * also implements DrillDownHandler, releasing the mouse on a cell calls drillDown with that cell's
 * element, and each cell's text comes from getDrillDownState(value).getString(). Against any other
 * table the column shows and does nothing. All instances share one TextRenderer with a
 * DrillDownUI, which is set up once in the static block.
 */
package jalrotor;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jcolumn.ColumnDescriptor;

import talrenex.ui.DrillDownUI;

import jtable.basic.ClickTarget;
import jtable.basic.CountProvider;
import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;
import jtable.basic.TextRenderer;

import toolkit.print.PrintableColumn;

public class BasicDrillDownColumn extends NonEditableColumn implements PrintableColumn, CountProvider, ColumnDescriptor {
    /**
     * Shared by every instance, so any change to its UI or text is seen by all drill-down columns.
     */
    private static final TextRenderer renderer;
    /**
     * Returned as both the count and the column index, so every instance reports 20 for each.
     */
    private static final int defaultWidth = 20;

    static {
        renderer = new TextRenderer();
        renderer.setUI(new DrillDownUI());
    }

    /**
     * Only the int constructor sets this; the no-argument constructor leaves it at 0.
     */
    private int m_colId;

    public int getColId() {
        return m_colId;
    }

    public int getCount() {
        return defaultWidth; 
    }

    public String getHeaderText() {
        return "";
    }

    @Override
    public int getColumnIndex() {
        return defaultWidth;
    }

    @Override
    public TableCellRenderer getCellRenderer(TableView table) {
        return renderer;
    }

    public BasicDrillDownColumn() {
    }

    public BasicDrillDownColumn(int value) {
        m_colId = value;
    }

    /**
     * Clicks are ignored, because drill-down fires on mouse release in onCellReleased.
     */
    @Override
    public void onClick(ClickTarget target, MouseEvent event) {
    }

    @Override
    public void onCellExited(TableView table, Object value, MouseEvent eventObject) { }

    @Override
    public void onCellReleased(TableView tv, Object element, MouseEvent event) {
        if (tv instanceof DrillDownHandler) {
            ((DrillDownHandler) tv).drillDown(element);
        }
    }


    /**
     * The component is left untouched when the table is not a DrillDownHandler. Otherwise it must
     * be a TextRenderer, which holds when the shared renderer above supplied it.
     */
    public void renderCell(TableView tv, Object value, Component component,
                           boolean isSelected, boolean isFocused) {
        if (!(tv instanceof DrillDownHandler)) {
            return;
        }
        DrillDownHandler dd = (DrillDownHandler) tv;
        ((TextRenderer)component).setText(dd.getDrillDownState(value).getString());
    }
}
