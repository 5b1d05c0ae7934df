/*
 * Data table for the statistics panel whose overline model comes from MdButtonsUtilities and is
 * refreshed from row changes only while its control has overlines enabled.
 */
package trader.option.gui;

import javax.swing.table.TableColumnModel;

import jcolumn.Layout;

import belvalio.IContentProvider;

import jtable.jtsrow.JtsRow;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;
import jtable.row.RowSchema;

import feature.mdbuttons.MdButtonsUtilities;

import trader.common.data.table.DataTable;

class StatisticsTable
    extends DataTable
{
    final StatisticsPanel panel;

    StatisticsTable(StatisticsPanel panel, IContentProvider provider,
            Layout layout, String name, RowSchema schema, TableColumnModel columnModel, int[] columns)
    {
        super(provider, layout, name, schema, columnModel, columns);
        this.panel = panel;
    }

    @Override
    public void processOverlineChange(JtsRow row)
    {
        // With overlines off, a row change leaves the overline untouched; with them on, the update
        // is made with no faux data.
        if(control().isOverlineEnabled())
            updateOverline(row, OverlineDataType.NO_FAUX_DATA, true);
    }

    @Override
    protected OverlineModel createOverlineModel(OverlineDataType dataType)
    {
        // Both boolean arguments are false for this table, whatever the data type.
        return MdButtonsUtilities.createOverline(dataType, false, false);
    }
}
