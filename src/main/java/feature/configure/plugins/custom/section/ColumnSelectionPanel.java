/*
 * Lets the user pick which price columns the quote details window shows. The constructor fills a
 * selection model from the catalog's price-group columns, and initContent attaches that model to a
 * check-box list. apply rejects a selection with nothing enabled. It then rebuilds the column list
 * and writes it into the quote details layout only when it differs, marking the config changed.
 */
package feature.configure.plugins.custom.section;

import feature.configure.ConfigurationItem;
import feature.configure.ValidationException;
import feature.configure.panels.generic.SettingsPanel;
import feature.selector.SelectionListModel;
import feature.selector.SelectionState;

import jcolumn.Column;
import jcolumn.ColumnIds;
import jcolumn.Layout;
import jcolumn.SelectableListPanel;
import jcolumn.TickerColumns;
import jcolumn.quotedetails.PricesGroupColumn;

import trader.common.tag.DefaultLocationTag;
import trader.quotedetails.QuoteDetailsConfig;

public class ColumnSelectionPanel extends SettingsPanel
{
	private final SelectableListPanel quoteTable;
	private final SelectionListModel selectedColumns;
	/**
	 * The configuration item reported as the owner of a ValidationException thrown by apply.
	 */
	private final ConfigurationItem host;

	public ColumnSelectionPanel(ConfigurationItem host)
	{
		super();
		this.host = host;

		quoteTable = new SelectableListPanel(null, false);
		selectedColumns = new SelectionListModel();

		addPriceColumns();

		addComponent(quoteTable, 101);
	}

	private void addPriceColumns()
	{
		// Only catalog columns that are PricesGroupColumn instances enter the model; other ids in
		// PRICE_COLUMNS are skipped.
		int[] priceColumns = ColumnIds.PRICE_COLUMNS;
		for(int priceColumn: priceColumns)
		{
			Column column = TickerColumns.getCatalog().getColumn(priceColumn);
			if(column instanceof PricesGroupColumn)
			{
				selectedColumns.addColumn((PricesGroupColumn) column);
			}
		}
	}

	@Override
	protected void initContent()
	{
		quoteTable.setModel(selectedColumns, new SelectableItemRenderer());
	}

	@Override
	protected void apply(boolean force) throws ValidationException
	{
		boolean someEnabled = false;
		for (int i = 0; i < selectedColumns.getSize(); i++)
		{
			SelectionState column = (SelectionState)selectedColumns.getElementAt(i);
			if (column != null && column.isEnabled())
			{
				someEnabled = true;
				break;
			}
		}
		// If every entry is disabled, or the model is empty, apply stops here and writes nothing.
		if (!someEnabled)
		{
			throw new ValidationException(host, this, DefaultLocationTag.NO_COLUMN_SELECTED.text());
		}

		TickerColumns columns = new TickerColumns();
		for(int i = 0; i < selectedColumns.getSize(); i++)
		{
			SelectionState state = (SelectionState)selectedColumns.getElementAt(i);
			if(state != null && state.isEnabled())
			{
				// Columns are added by each enabled state's index, in model order; for example,
				// with three entries and only the first and third enabled, the new list holds
				// those two indexes.
				columns.addColumn(state.getIndex());
			}
		}

		final QuoteDetailsConfig quoteDetailsConfig = getClientContext().getSettings().getWindowSettings().getQuoteDetailsSettings();
		Layout layout = quoteDetailsConfig.getLayout();
		// Comparing first means the layout is left alone and no change is flagged when the
		// selection matches what is stored.
		boolean needSave = !columns.equals(layout.getColumns());
		if (needSave)
		{
			// The existing column list is cleared and refilled rather than replaced, so anything
			// holding that list sees the new columns.
			layout.getColumns().removeAllElements();
			layout.getColumns().addAll(columns);
		}
		if (needSave)
		{
			quoteDetailsConfig.setChanged(true);
		}
	}
}
