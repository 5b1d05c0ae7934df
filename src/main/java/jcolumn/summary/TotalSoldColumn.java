/*
 * Column showing the short (sold) market value of a contract position row. It gives formatted text
 * for display and the raw double for sorting. The indicator flags short positions, and cells use
 * the shared ExecSummaryCellRenderer with the renderer's sold styling.
 */
package jcolumn.summary;

import java.awt.Component;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.Row;
import jclient.SummaryRenderer;

import talrenex.ContractPositionRow;

import ji18n.Language;

import jtable.basic.TableView;

import jutils.Log;

public class TotalSoldColumn extends AbstractExecValueColumn {

	@Override
    public boolean hasIndicator(
            ContractPositionRow aRow) {
        // Only rows holding a short position get the indicator icon and tooltip.
        return aRow.isShortPosition();
    }

	public TotalSoldColumn() {
		super(566, 1882);
        m_alignment = SwingConstants.RIGHT;
		m_header = Language.getString("Total_(SLD)");
		m_toolTip = Language.getString("Column_Tip_Total_Sld");
	}

    @Override
    public Object getValue(Row aRow) {
        return getFormattedSoldTotal(aRow);
    }

    /**
     * This is the static form of getValue, usable wherever a formatted sold total is needed for a
     * row.
     */
    public static Object getFormattedSoldTotal(Row aRow) {
    	if (AbstractExecReportColumn.NORISK == 0) {
    		// Rows of another type yield null rather than throwing on the cast.
    		if (!(aRow instanceof ContractPositionRow)) {
    			return null;
    		}
			return Log.format(((ContractPositionRow)aRow).getShortMarketValue());
        }
		return Log.format(((ContractPositionRow)aRow).getShortMarketValue());
    }

	@Override
	public final TableCellRenderer getCellRenderer(TableView aTable) {
		return ExecSummaryCellRenderer.INSTANCE;
	}

	@Override
	public double getSortValue(Row aRow) {
		if (AbstractExecReportColumn.NORISK == 0) {
			// A row that is not a position sorts as 0.0, which places it with positions that have
			// no short value.
			if (!(aRow instanceof ContractPositionRow)) {
				return 0.0;
			}
			return ((ContractPositionRow)aRow).getShortMarketValue();
		}
		return ((ContractPositionRow)aRow).getShortMarketValue();
	}

	@Override
	public void decorate(SummaryRenderer renderer, Component aComponent) {
		renderer.decorateSold(aComponent);
	}
	
}
