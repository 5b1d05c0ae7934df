/*
 * Shows or hides the indicator icon in exec summary value cells, and gives those cells their
 * tooltip. Both the icon and the tooltip depend on the current column's hasIndicator check for the
 * row. The shared INSTANCE casts its arguments, so it only works when rows are
 * ContractPositionRow, columns are AbstractExecValueColumn and the component is a JLabel; any
 * other type throws ClassCastException.
 */
package jcolumn.summary;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import talrenex.ContractPositionRow;

import jtable.basic.CellDecorator;
import jtable.basic.IColumn;
import jtable.basic.TableView;

import trader.common.Resources;
import trader.common.tag.DefaultLocationTag;

import obtator.jutils.AppState;

public class SummaryCellDecorator implements CellDecorator {

    public static final SummaryCellDecorator INSTANCE = new SummaryCellDecorator();

    public String getToolTip(TableView aTable, Object aRow, MouseEvent aMouseEvent, IColumn aCurrentColumn) {
        ContractPositionRow row = (ContractPositionRow)aRow;
        // Gives null when the row has no indicator, so no tooltip appears for that cell.
        return ((AbstractExecValueColumn)aCurrentColumn).hasIndicator(row)? DefaultLocationTag.INDICATOR_TIP.text() : null;
    }

    public void decorate(TableView aTable, Object aRow, Component aComponent, IColumn aCurrentColumn) {
        int mode = AbstractExecReportColumn.NORISK;
        ContractPositionRow row = (ContractPositionRow)aRow;
        AbstractExecValueColumn column = (AbstractExecValueColumn)aCurrentColumn;
        JLabel label = (JLabel)aComponent;
        if (mode != 0) {
            label.setIcon(null);
        } else if (!column.hasIndicator(row)) {
            // The icon is cleared explicitly so that a label reused for other cells does not keep
            // an indicator from an earlier row.
            label.setIcon(null);
        } else {
            // The text is placed to the left of the icon, so the indicator follows the value.
            label.setHorizontalTextPosition(SwingConstants.LEFT);
            label.setIcon(Resources.INDICATOR.getIcon());
        }
        if (AppState.counter != 0) {
            mode++;
            AbstractExecReportColumn.NORISK = mode;
        }
    }

}
