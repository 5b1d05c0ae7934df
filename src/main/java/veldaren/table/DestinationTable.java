/*
 * Shows facilities in a one-column, headerless table with single selection and hands back the
 * picked one wrapped as a Destinations. beginUpdate and endUpdate nest through a counter, and only
 * the outermost endUpdate refreshes the rows.
 */
package veldaren.table;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import feature.destination.Destinations;

/**
 * Table of the order destinations (facilities) to choose from. Updates between beginUpdate and
 * endUpdate are shown once, at endUpdate.
 */
public class DestinationTable extends JTable {
    private final FacilityModel model = new FacilityModel();
    private Destinations destinations;
    /**
     * Open updates; while above 0, setFacilities holds back its refresh.
     */
    private int updateDepth;

    public DestinationTable() {
        setModel(model);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setTableHeader(null);
    }

    public void addSelectionListener(ListSelectionListener l) {
        getSelectionModel().addListSelectionListener(l);
    }

    /** the destination picked of those set; none while none is picked */
    public Destinations getDestinations() {
        int row = getSelectedRow();
        // Null until setDestinations got a non-null value and a row is selected; then it wraps
        // that row's facility alone.
        return destinations == null || row < 0 ? null : new Destinations(java.util.Collections.singletonList(model.getValueAt(row, 0)));
    }

    public void setDestinations(Destinations destinations) {
        this.destinations = destinations;
    }

    public void setFacilities(List facilities) {
        // Copied, so later changes to the caller's list stay out of the table; null gives no rows.
        model.facilities = facilities == null ? new ArrayList() : new ArrayList(facilities);
        if (updateDepth == 0) {
            model.fireTableDataChanged();
        }
    }

    public void beginUpdate() {
        updateDepth++;
    }

    public void endUpdate() {
        // Extra ends are ignored: two begins and two ends refresh once, at the second end.
        if (updateDepth > 0 && --updateDepth == 0) {
            model.fireTableDataChanged();
        }
    }

    static class FacilityModel extends AbstractTableModel {
        List facilities = new ArrayList();

        public int getRowCount() {
            return facilities.size();
        }

        public int getColumnCount() {
            return 1;
        }

        public Object getValueAt(int row, int col) {
            return facilities.get(row);
        }
    }
}
