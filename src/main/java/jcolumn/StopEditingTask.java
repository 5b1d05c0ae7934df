/*
 * Finds the JTable behind a destination edit and, if that table is still editing, applies the
 * stored destination selection through the DestinationEditor. The table comes from the TableView
 * when it is an InlineTableEditor; otherwise it is the nearest JTable ancestor of the
 * DestinationEditor, when that editor is an AWT Component.
 */
package jcolumn;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import feature.destination.DestinationSelection;

import jtable.basic.TableView;
import jtable.inline.InlineTableEditor;

import veldaren.table.DestinationEditor;

class StopEditingTask implements Runnable {
    public void run() {
        JTable jTable = null;
        // The flag is reused: first it tests the TableView, then the DestinationEditor.
        boolean flag = editor instanceof InlineTableEditor;
        if(!Column.skipChecks && flag)
            jTable = ((InlineTableEditor)editor).getTable();
        else {
            if(!Column.skipChecks)
                flag = table instanceof Component;
            if(flag)
                jTable = (JTable)SwingUtilities.getAncestorOfClass(javax.swing.JTable.class, (Component)table);
        }
        // When no table is found, nothing is applied.
        if(!Column.skipChecks && jTable == null)
            return;
        // Applies only while editing is still in progress, so a selection arriving after the edit
        // has ended is dropped.
        if(jTable.isEditing())
            table.applyDestination(destination);
    }

    /**
     * The field named editor holds the TableView, and the field named table holds the
     * DestinationEditor.
     */
    final TableView editor;
    final DestinationEditor table;
    final DestinationSelection destination;
    final OrderDestColumn column;

    StopEditingTask(OrderDestColumn orderDestColumn, TableView tableView, DestinationEditor destinationEditor, DestinationSelection selection) {
        super();
        column = orderDestColumn;
        editor = tableView;
        table = destinationEditor;
        destination = selection;
    }
}
