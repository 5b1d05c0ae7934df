/*
 * A price column that shows, sorts and colours the change between an instrument's last and close
 * prices, either as an absolute amount or as a percentage. The single flag m_showPercent chooses
 * between them and picks the renderer, header, tooltip text, sort fields and the arithmetic in
 * getSortValue. The flag can be set directly, through the setting value, or by
 * enablePercentForScan for percent scans. Cell colours come from the fixed foreground and
 * background first, then from the sign of the change, unless dynamic colours are prohibited
 * through the Selectable flag.
 */
package jcolumn;

import java.awt.Component;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.MarketRecord;
import jclient.Row;
import jclient.record.ChangeMode;
import jclient.record.PriceChange;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.basic.TableView;
import jtable.basic.TextRenderer;
import jtable.overline.OverlineDataType;

import scanner.ScanType;

import trader.common.tag.DefaultLocationTag;

/**
 * A column showing the difference between the last price
 * and the close price. This column can toggle between
 * the absolute or percentage view.
 */

@SuppressWarnings("boxing")
public class ChangeColumn extends SnapshotSortableTickerColumn implements Selectable, SettingColumn, jtable.overline.OverlineSource, ColumnMarker
{
	private boolean m_prohibitDynamicColors;

	/**
	 * Being selected means the dynamic rise/fall colouring is switched off.
	 */
	public boolean isSelected()
	{
		return m_prohibitDynamicColors;
	}

	public void setSelected(boolean selected)
	{
		m_prohibitDynamicColors = selected;
	}

	public IColumn.CellColoringRule getColoringRule(Object def)
	{
		return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
	}

	/**
	 * If set to true, this column shows the change as a percentage
	 * when it's rendered.
	 *
	 */
	private boolean m_showPercent;

	private static final List absoluteFields = createFieldList(new SnapshotMarketData[] {
		SnapshotMarketData.CHANGE, SnapshotMarketData.LAST_PRICE, SnapshotMarketData.CLOSE_PRICE
	});

	private static final List percentFields = createFieldList(new SnapshotMarketData[] {
		SnapshotMarketData.CHANGE_PCT, SnapshotMarketData.LAST_PRICE, SnapshotMarketData.CLOSE_PRICE
	});

	private ChangeColumn()
	{
		// Builds an absolute-mode column with id 0; the public factory uses the other constructor
		// instead.
		super(0, 1106, ColumnGroups.PRICES);

	}

	@Override
	public TableCellRenderer getCellRenderer(TableView tableView)
	{
		return m_showPercent ? TextRenderer.PERCENT : PriceTextRenderer.getInstance();
	}
	
	private ChangeColumn(int colId, boolean normalizedChangePercent)
	{
		super(colId, normalizedChangePercent ? 1107 : 1106, ColumnGroups.PRICES);
		m_showPercent = normalizedChangePercent;
		setAlignment(SwingConstants.RIGHT);
		setWidth(normalizedChangePercent ? 80 : 70);

	}
	
	public static ChangeColumn create(boolean normalizedChangePercent)
	{
		
		// A percent column gets id 16, name 1107 and width 80; an absolute one gets id 8, name
		// 1106 and width 70.
		return normalizedChangePercent ? new ChangeColumn(16, normalizedChangePercent) : new ChangeColumn(8, normalizedChangePercent);

	}

	@Override
	public void init(ClientContext ctx, Layout layout, int colId)
	{
		super.init(ctx, layout, getId());

		// The tooltip is formatted once, at init, from the mode at that time. getHeaderText reads
		// the flag on every call, so a later toggle changes the header while the tooltip text set
		// here keeps its original wording.
		setToolTip(DefaultLocationTag.CHANGE_TIP.format(new String[] { m_showPercent ? Language
			.get("Change_(%)") : Language.get("Change") }));

	}

	@Override
	public String getHeaderText()
	{
		return m_showPercent ? Language.get("Change_(%)") : Language.get("Change");
	}

	public OverlineDataType getOverlineDataType()
	{
		return OverlineDataType.MARKET_DATA;
	}

	@Override
	public void prepareComponent(Row row, boolean b, Component component)
	{
		applyColors(component, row.getInstrument(), row);
	}

	private void applyColors(Component component, Instrument2 inst, Row row)
	{
		// The fixed colours go on first so that the change colours applied below can override
		// them.
		applyForeground(component, m_fg);
		applyBackground(component, m_bg);
		if (inst == null) {
			return;
		}
		if (m_prohibitDynamicColors)
			return;
		applyChangeColors(component, new PriceChange(inst.getMarketData()));
	}

	@Override
	public final Object getValue(Row row)
	{
		Instrument2 inst = row.getInstrument();
		if (inst == null) {
			return null;
		}
		// A row without an instrument shows a blank cell; otherwise the value comes from a
		// PriceChange snapshot in the current mode.
		return new PriceChange(inst.getMarketData()).getValue(m_showPercent ? ChangeMode.PERCENT
			: ChangeMode.ABSOLUTE);
	}

	private boolean isPercentScan(TableView model)
	{
		boolean isPercentScan = false;
		if (model instanceof scanner.ScannerTableView) {
			scanner.MarketScanner sc = ((scanner.ScannerTableView) model).getScanner();
			ScanType t = sc == null ? null : sc.getContent().getScanType();
			isPercentScan = t == null ? false : t.isPercent();
		}
		return isPercentScan;
	}

	@Override
	public void renderCell(TableView tableView, Object row, Component component, boolean b, boolean b1)
	{
		// The renderer is updated for the row's instrument before the inherited rendering runs,
		// and the row decorator runs last so that its changes win.
		if (component instanceof PriceTextRenderer)
			((PriceTextRenderer) component).updateEC(((Row) row).getInstrument());
		super.renderCell(tableView, row, component, b, b1);
		jclient.RowDecorator.decorate((Row) row, ((Row) row).getInstrument(), component);
	}

	public void enablePercent()
	{
		m_showPercent = true;
	}

	public void disablePercent()
	{
		m_showPercent = false;
	}

	public boolean isAbsolute()
	{
		return !m_showPercent;
	}

	public Boolean getShowPercent()
	{
		return m_showPercent;
	}

	public void setShowPercent(Boolean param)
	{
		m_showPercent = param;
	}

	/**
	 * This only ever switches percent on. An already-percent column is left alone, and a
	 * non-scanner view or a scanner without a scan type does nothing.
	 */
	public void enablePercentForScan(TableView model)
	{
		if (m_showPercent)
			return;
		if (isPercentScan(model))
			m_showPercent = true;
	}

	public boolean isShowPercent()
	{
		return m_showPercent;
	}

	public boolean isNumeric()
	{
		return true;
	}

	public List getSortKeys()
	{
		return m_showPercent ? percentFields : absoluteFields;
	}

	@Override
	public double getSortValue(Row row)
	{
		// Double.MAX_VALUE is returned for a null row or an invalid instrument, and also whenever
		// either price fails MarketRecord.isValid.
		if (row == null)
			return Double.MAX_VALUE;
		Instrument2 inst = row.getInstrument();
		if (Instrument2.isInvalid(inst)) {
			return Double.MAX_VALUE;
		}

		inst = row.getInstrument();
		PriceChange snapshot = new PriceChange(inst.getMarketData());

		double newPrice = snapshot.getLastPrice();
		// A missing close price becomes Double.MAX_VALUE and then goes through MarketRecord.isValid like
		// any other price.
		double prevClose = snapshot.hasClosePrice() ? snapshot.getClosePrice() : Double.MAX_VALUE;
		double absolute = Double.MAX_VALUE;
		if (m_showPercent) {
			// Example: a last price of 105 and a close of 100 give (105 - 100) / 100 * 100 = 5.0.
			if (MarketRecord.isValid(newPrice))
				if (MarketRecord.isValid(prevClose))
					absolute = ((newPrice - prevClose) / prevClose) * 100d;
		}
		else {
			// Example: a last price of 105, a close of 100 and a multiplier of 50 give 5 * 50 =
			// 250, so absolute sorting ranks by price change times the contract multiplier.
			if (MarketRecord.isValid(newPrice))
				if (MarketRecord.isValid(prevClose))
					absolute = (newPrice - prevClose) * inst.getContract().getMultiplier();
		}
		return absolute;
	}

	public void setSettingValue(Object value)
	{
		// The setting is stored as a Boolean and unboxed into the primitive flag, so it must not
		// be null.
		setShowPercent((Boolean) value);
	}

	public Object getSettingValue()
	{
		return getShowPercent();
	}

	/** The fixed colours of the column's cells; null leaves the table's colour. */
	protected transient java.awt.Color m_fg;
	protected transient java.awt.Color m_bg;

	private static void applyForeground(Component component, java.awt.Color color) {
		if (color != null)
			component.setForeground(color);
	}

	private static void applyBackground(Component component, java.awt.Color color) {
		if (color != null)
			component.setBackground(color);
	}

	/** A rise since the prior close shows green, a fall red. */
	private void applyChangeColors(Component component, PriceChange change) {
		// Only the sign is passed on: a last price of 101 against a close of 100 gives 1, 99 gives
		// -1, and equal prices give 0.
		if (change.hasClosePrice() && MarketRecord.isValid(change.getLastPrice()))
			markChange(component, columnId, change.getLastPrice(), (int) Math.signum(change.getLastPrice() - change.getClosePrice()), true);
	}
}
