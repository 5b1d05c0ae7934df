/*
 * A right-aligned column in the stock-loan borrow group that shows a row's borrow size. getValue
 * supplies the displayed object and getDoubleValue the number, while the inherited size-column
 * logic uses getFields (the bid-size snapshot field) and getUpdateType to decide what drives the
 * cell.
 */
package jcolumn;

import feature.market.SizeUpdateType;

import java.util.List;

import jclient.ClientContext;
import jclient.Row;
import jclient.record.SnapshotMarketData;

import jtable.basic.IColumn;

import trader.common.tag.DefaultLocationTag;

public class BorrowSizeColumn extends BaseSizeColumn
{
	private static final List sizeFields = createFieldList(new SnapshotMarketData[] { SnapshotMarketData.BID_SIZE });

	@Override
	public IColumn.CellColoringRule getColoringRule(Object instrument2Js)
	{
		return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
	}

	@Override
	public feature.selector.SelectionItem getSelector()
	{
		return feature.selector.SelectorTypes.BORROW_SIZE;
	}

	public List getFields()
	{
		return sizeFields;
	}

	public BorrowSizeColumn()
	{
		super(421, 1113, ColumnGroups.STOCK_LOAN_BORROW);
		setAlignment(javax.swing.SwingConstants.RIGHT);
		setWidth(40);
	}

	@Override
	public void configure(ClientContext clientContext, Layout layout, int id)
	{
		// The id passed in is not used: the column always configures itself under the fixed id
		// 421, the same id the constructor uses.
		super.configure(clientContext, layout, 421);
		setName(DefaultLocationTag.BORROW_SIZE.getText());
		setTooltip(DefaultLocationTag.BORROW_SIZE_TIP.getText());
	}

	@Override
	public Object getValue(Row row)
	{
		return row.getBorrowSize();
	}

	@Override
	protected double getDoubleValue(Row row)
	{
		return row.getBorrowSizeValue();
	}

	@Override
	protected SizeUpdateType getUpdateType(feature.market.SizeDisplayData instrument)
	{
		return instrument.getUpdateType();
	}
}
