/*
 * Destination listener tied to one column, table view, destination editor and cell. Each change
 * event passes those four stored references to OrderDestColumn.updateDestination, while clear
 * events are ignored.
 */
package jcolumn;

import feature.destination.DestinationListener;
import feature.destination.DestinationType;

import jclient.Cell;

import jtable.basic.TableView;

import veldaren.table.DestinationEditor;

class DestinationChangeListener implements DestinationListener {

    public void destinationChanged(DestinationType destinationType) {
        // The destination type passed in is not forwarded; the update relies only on the stored
        // references.
        OrderDestColumn.updateDestination(column, destinationBook, destinationTable, destinationClient);
    }

    public void destinationCleared(DestinationType destinationType) {
    }
    
    DestinationChangeListener(OrderDestColumn orderDestColumn,
            TableView tableView, DestinationEditor editor, Cell cell) {
        super();
        column = orderDestColumn;
        destinationBook = tableView;
        destinationTable = editor;
        destinationClient = cell;
    }
    
    /**
     * Despite their names, destinationBook holds the TableView, destinationTable the
     * DestinationEditor and destinationClient the Cell.
     */
    final TableView destinationBook;
    final DestinationEditor destinationTable;
    final Cell destinationClient;
    final OrderDestColumn column;
}
