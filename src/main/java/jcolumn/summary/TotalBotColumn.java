/*
 * Column showing the long (bought) market value of a contract position row. It gives formatted
 * text for display and the raw double for sorting. Its indicator marks long positions, and its
 * cells are drawn by the shared ExecSummaryCellRenderer with the renderer's bought styling.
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

public class TotalBotColumn extends AbstractExecValueColumn {

    @Override
    public boolean hasIndicator(
            ContractPositionRow aRow) {
        // The indicator, and with it the icon and tooltip from SummaryCellDecorator, appears only
        // for rows holding a long position.
        return aRow.isLongPosition();
    }

    public TotalBotColumn() {
        super(565, 1881);
        m_alignment = SwingConstants.RIGHT;
        m_header = Language.getString("Total_(BOT)");
        m_toolTip = Language.getString("Column_Tip_Total_Bot");
    }

	@Override
	public Object getValue(Row aRow) {
        return getFormattedBotTotal(aRow);
    }

    /**
     * This method is static so that other code can format a row's bought total without a column
     * instance.
     */
    public static Object getFormattedBotTotal(Row aRow) {
        if (AbstractExecReportColumn.NORISK == 0) {
            // Any other row type returns null instead of failing the cast below.
            if (!(aRow instanceof ContractPositionRow)) {
                return null;
            }
            return Log.format(((ContractPositionRow)aRow).getLongMarketValue());
        }
        return Log.format(((ContractPositionRow)aRow).getLongMarketValue());
    }

	@Override
	public final TableCellRenderer getCellRenderer(TableView aTable) {
		return ExecSummaryCellRenderer.INSTANCE;
	}
	
	@Override
	public double getSortValue(Row aRow) {
		if (AbstractExecReportColumn.NORISK == 0) {
			// A row that is not a position sorts as 0.0, so it falls among positions with zero
			// long value.
			if (!(aRow instanceof ContractPositionRow)) {
				return 0.0;
			}
			return ((ContractPositionRow)aRow).getLongMarketValue();
		}
		return ((ContractPositionRow)aRow).getLongMarketValue();
	}

	@Override
	public void decorate(SummaryRenderer renderer, Component aComponent) {
		renderer.decorateBought(aComponent);
	}
}
