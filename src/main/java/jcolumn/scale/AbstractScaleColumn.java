/*
 * Base for attribute columns in the scale-orders column group. It hides a row's cell when that
 * cell reports no scale support, and otherwise uses the inherited visibility rule.
 */
package jcolumn.scale;

import norrivio.Attribute;

import jclient.Cell;
import jclient.Row;

import jcolumn.AttributeColumn;
import jcolumn.ColumnGroups;

import jtable.basic.TableView;

public abstract class AbstractScaleColumn extends AttributeColumn {

    public AbstractScaleColumn(Attribute attrib) {
        super(attrib, ColumnGroups.SCALE_ORDERS);
    }

    @Override
    public boolean isShown(TableView tableView, Object el) {
        Cell cell = ((Row)el).getCell();
        // Rows without a cell skip the scale-support check.
        if( cell == null) {
            return super.isShown( tableView, el);
        }

        if( ! cell.isScaleSupported() ) {
            return false;
        }
        return super.isShown(tableView, el);
    }
 }
