/*
 * Builds one stacked contract-table section for the optimizer: a comment label above a scrolled
 * MaximizerSBLTable that renders an OptimizerTableModel built from the column registry a subclass
 * passes in. The owning OptimizerPanel goes to both the model and the table. Subclasses adjust the
 * model and table after super returns. The owner drives prepare or update through refresh, and
 * destroyTables ends both objects when destroyAll tears the tab down.
 */
package feature.yieldoptimizer;

import feature.yieldoptimizer.tables.MaximizerSBLTable;
import feature.yieldoptimizer.tables.OptimizerTableModel;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import jclient.ClientContext;

import jcolumn.Column;
import jcolumn.ColumnRegistry;
import jcolumn.sort.ComparatorSource;
import jcolumn.sort.SortUtils;
import jcolumn.sort.SortableColumn;

import ji18n.Language;

public abstract class BaseOptimizerPanel extends JPanel {

   private final MaximizerSBLTable sblTable;

   private final OptimizerTableModel table;

   /**
    * Read once from the ClientContext singleton; subclasses reach it through getClient.
    */
   private final ClientContext client = ClientContext.getInstance();

   private final OptimizerPanel optimizerPanel;

    /**
     * Constructor
     * @param columns the column registry of the table
     */
    public BaseOptimizerPanel(final OptimizerPanel optimizerPanel, final ColumnRegistry columns) {
        super();
        this.optimizerPanel = optimizerPanel;
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        table = new OptimizerTableModel(columns, optimizerPanel);
        // The model must already exist here, because getTable() returns the field assigned on the
        // line above.
        sblTable = new MaximizerSBLTable(optimizerPanel, getTable());
        // The model is registered with the client's page manager; destroyTables later disposes the
        // model.
        getClient().getPageManager().register(table);
        JLabel commentLabel = new JLabel(Language.getString( "Contract_Details_Comment"));
        commentLabel.setBorder(new EmptyBorder(2, 0, 6, 0));
        commentLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        JScrollPane scroller = new JScrollPane(sblTable);
        scroller.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        scroller.setPreferredSize(OptimizerTab.DEFAULT_SIZE);

        this.add(commentLabel);
        this.add(scroller);
    }

    /**
     * Refresh the table
     * @param firstSortSet <code>true</code> to prepare the model,
     *                    <code>false</code> to update it
     */
    public void refresh(boolean firstSortSet) {
        // OptimizerPanel.setActive passes its active flag here, so a shown or focused tab prepares
        // the model and an unfocused one only updates it.
        if (firstSortSet) {
            table.prepare();
        } else {
            table.update();
        }
    }

    public void sortByFirstColumn() {
        // Looks up the column under 0 first, then falls back to DescriptionColumn.ID; if no column
        // is found, or it is not a SortableColumn, the order stays unchanged.
        Column sortColumn = sblTable.model().getHeader().findColumn(0);
        if (sortColumn == null) {
            sortColumn = sblTable.model().getHeader().findColumn(jcolumn.DescriptionColumn.ID);
        }

        if (sortColumn != null && sortColumn instanceof SortableColumn) {
            SortUtils.sortByColumn((ComparatorSource)sortColumn,
                                sblTable, true);
        }
    }

    public void refreshData() {
        table.fireTableDataChanged();
    }

    public void sortTable() {
        sblTable.sort();
    }

    void destroyTables() {
        sblTable.destroy();
        table.dispose();
    }

    public ClientContext getClient() {
        return client;
    }

    public OptimizerPanel getOptimizerPanel() {
        return optimizerPanel;
    }

    public OptimizerTableModel getTable() {
        return table;
    }

    public MaximizerSBLTable getSblTable() {
        return sblTable;
    }
}
