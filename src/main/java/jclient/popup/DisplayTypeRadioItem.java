/*
 * Radio menu item that chooses one DisplayType for SLB display. It is shown only when SLB is
 * enabled and the given column or column info qualifies. When shown, it is selected if the
 * settings' current display type equals its own. Each update stores the column or column info it
 * was given, and the static accessors expose that state and the settings within the package.
 */
package jclient.popup;

import javax.swing.JRadioButtonMenuItem;

import lannovio.columns.DeepAvgPriceColumn;
import lannovio.columns.DeepPriceColumn;

import jclient.ClientContext;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;
import jcolumn.LastPriceColumn;
import jcolumn.SlbFlipableColumn;

import talrenex.ColumnInfo;

import belvalio.DisplayType;
import belvalio.Settings;

public class DisplayTypeRadioItem extends JRadioButtonMenuItem
{
	private Column column;
	private DisplayType displayType;
	private ColumnInfo columnInfo;
	private Settings getSettings()
	{
		return getClient().getSettings();
	}

	private ClientContext getClient()
	{
		return ClientContext.getInstance();
	}

	public DisplayTypeRadioItem(trader.common.tag.Tag tag, DisplayType displayType)
	{
		super(tag.text());
		this.displayType = displayType;
		addActionListener(new DisplayTypeListener(this));
	}

	public void updateForColumnItem(Column column)
	{
		updateForColumnAndFlag(column, false);
	}

	/**
	 * Bid, ask, last and SlbFlipable columns qualify whenever SLB is enabled. Deep price and deep
	 * average price columns qualify only when the flag is false. Example: a DeepPriceColumn is
	 * shown with false and hidden with true. A null column is never an instance, so it hides the
	 * item.
	 */
	public void updateForColumnAndFlag(Column column, boolean trader)
	{
		this.column = column;
		boolean visible = getClient().isSlbEnabled();

		visible = visible && (
				(column instanceof SlbFlipableColumn) ||
						(column instanceof BidPriceColumn) ||
						(column instanceof AskPriceColumn) ||
						(column instanceof LastPriceColumn) ||
						(visible && (!trader) && ((column instanceof DeepPriceColumn) || ((column instanceof DeepAvgPriceColumn)))));

		setVisible(visible);

		// Selection is only refreshed while visible, so a hidden item keeps its last selected
		// state.
		if (visible)
		{
			setSelected(getSettings().getDisplayType() == this.displayType);
		}
	}

	public void updateForColumnInfo(ColumnInfo columnInfo)
	{
		this.columnInfo = columnInfo;
		boolean visible = getClient().isSlbEnabled();

		// A null columnInfo hides the item. Otherwise only column id 6 shows it.
		visible = visible && (columnInfo != null) && (columnInfo.getColId() == 6);

		setVisible(visible);

		if (visible)
		{
			setSelected(getSettings().getDisplayType() == this.displayType);
		}
	}

	static Column columnOf(DisplayTypeRadioItem item)
	{
		return item.column;
	}

	static ColumnInfo columnInfoOf(DisplayTypeRadioItem item)
	{
		return item.columnInfo;
	}

	static DisplayType displayTypeOf(DisplayTypeRadioItem item)
	{
		return item.displayType;
	}

	static Settings settingsOf(DisplayTypeRadioItem item)
	{
		return item.getSettings();
	}
}
