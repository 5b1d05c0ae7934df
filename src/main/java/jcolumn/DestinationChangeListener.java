package jcolumn;

import feature.destination.DestinationListener;
import feature.destination.DestinationType;

import jclient.Cell;

import jtable.basic.TableView;

import veldaren.table.DestinationEditor;

/**
 * Reapplies the destination to the order column when the destination changes; clearing does
 * nothing.
 */
class DestinationChangeListener implements DestinationListener {

    public void destinationChanged(DestinationType destinationtype) {
        // Passes the table view, editor and cell captured at construction, not the changed type.
        OrderDestColumn.updateDestination(column, destinationBook, destinationTable, destinationClient);
    }

    public void destinationCleared(DestinationType destinationtype) {
    }
    
    DestinationChangeListener(OrderDestColumn orderdestcolumn,
            TableView tableview, DestinationEditor editor, Cell cell) {
        super();
        column = orderdestcolumn;
        destinationBook = tableview;
        destinationTable = editor;
        destinationClient = cell;
    }
    
    /**
     * Despite their names these hold the table view, editor and cell respectively.
     */
    final TableView destinationBook;
    final DestinationEditor destinationTable;
    final Cell destinationClient;
    final OrderDestColumn column;
}
