package trader.quotematrix;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.table.TableColumn;

import jclient.CustomTable;
import jclient.Row;

import jtable.basic.IColumn;

import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectableTable;
import pelbetec.selection.SelectionProvider;

/**
 * The table of one quote matrix column. Its columns take the widths of the layout; losing focus
 * stops an edit, and gaining it makes its page the active one. Hotkeys act on the instruments of
 * its selected rows.
 */
class QuoteMatrixTable extends CustomTable implements SelectableTable
{
    private final TableFocusListener focusListener;
    private final QuoteMatrixPopupMenu popupMenu;

    QuoteMatrixTable(QuoteMatrixPage page)
    {
        super(page);
        getTableHeader().setUI(new QuoteMatrixTableHeaderUI());
        // The listener is kept in a field so destroy removes the same instance that was added
        // here.
        focusListener = new TableFocusListener(this, page);
        addFocusListener(focusListener);
        // The popup menu is kept so destroy can release it.
        popupMenu = new QuoteMatrixPopupMenu(this, QuoteMatrixConfig.createCloseAction());
        // Widths are set once here from the page's layout, so a later layout change needs
        // configureColumnSizes again.
        configureColumnSizes();
    }

    /** Sizes every column to its layout width, which sets the width of the whole column. */
    void configureColumnSizes()
    {
        for (Enumeration e = getColumnModel().getColumns(); e.hasMoreElements();) {
            TableColumn column = (TableColumn)e.nextElement();
            // The model index is used, not the view position, so a column the user has moved still
            // gets its own layout width.
            IColumn source = (IColumn)page().getColumns().get(column.getModelIndex());
            column.setPreferredWidth(source.getPreferredWidth());
            // The preferred width is only a hint to the table's layout, while setWidth applies the
            // width at once.
            column.setWidth(source.getPreferredWidth());
        }
        // revalidate makes the table and its container lay out the new widths.
        revalidate();
    }

    /** One record for each selected row that holds an instrument, at the layout's speed. */
    public OrderRecord[] getSelections(SelectionProvider provider)
    {
        List records = new ArrayList();
        int[] selected = getSelectedRows();
        for (int i = 0; i < selected.length; i++) {
            // Selected indices are view rows, so they are converted to model rows; under sorting
            // this picks the row actually shown.
            Row row = page().getRow(convertRowIndexToModel(selected[i]));
            // Rows without an instrument give no record, so the array can be shorter than the
            // selection, or empty.
            if (row != null && row.getInstrument() != null)
                records.add(new OrderRecord(row.getInstrument(),
                        page().getLayout() == null ? null : page().getLayout().getSpeedType(), provider));
        }
        return (OrderRecord[])records.toArray(new OrderRecord[records.size()]);
    }

    @Override
    public void destroy()
    {
        // The focus listener is removed and the popup destroyed before the base table is torn
        // down.
        removeFocusListener(focusListener);
        popupMenu.destroy();
        super.destroy();
    }

    /** the first item of the table's menus: the settings of the page's tab */
    static javax.swing.JMenuItem getPrimaryItem(QuoteMatrixTable table)
    {
        return feature.configure.plugins.custom.panel.PanelMenu.of(
                ((QuoteMatrixPage) table.page()).getTab()).createItem(trader.common.tag.Tags.SETTINGS);
    }

    /** the second item of the table's menus: the Quote Matrix settings node */
    static javax.swing.JMenuItem getSecondaryItem(QuoteMatrixTable table)
    {
        return new javax.swing.JMenuItem(QuoteMatrixConfig.createCloseAction());
    }
}
