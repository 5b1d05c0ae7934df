package jcolumn;

import java.util.List;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.MarketRecord;
import jclient.Row;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

/**
 * The last price of the row's instrument, which the rows sort by. Its tooltip text, the last
 * price, also serves the columns showing a value derived from it (the last yield).
 */
public class LastPriceColumn extends SnapshotSortableTickerColumn {
	private static final List SNAPSHOT_FIELDS = createFieldList(new SnapshotMarketData[] { SnapshotMarketData.LAST_PRICE });

	protected LastPriceColumn(int id, int sortId, ColumnCategory... categories) {
		super(id, sortId, categories);
		setAlignment(SwingConstants.RIGHT);
	}

	@Override
	public Object getValue(Row row) {
		Instrument2 instrument = row.getInstrument();
		return hasLastPrice(instrument) ? instrument.getPriceFormat().format(instrument.getMarketData().getLastPrice()) : null;
	}

	@Override
	protected double getSortValue(Row row) {
		Instrument2 instrument = row.getInstrument();
		return hasLastPrice(instrument) ? instrument.getMarketData().getLastPrice() : Double.MAX_VALUE;
	}

	public List getSortKeys() {
		return SNAPSHOT_FIELDS;
	}

	/**
	 * Appends the row's last price, times the scale, to the buffer and gives the buffer's text;
	 * null, no tooltip, while the row has no last price.
	 */
	public static String buildToolTip(StringBuffer sb, Row row, double scale) {
		Instrument2 instrument = row == null ? null : row.getInstrument();
		if (!hasLastPrice(instrument)) {
			return null;
		}
		sb.append(Language.get("Last")).append(": ");
		sb.append(instrument.getPriceFormat().format(instrument.getMarketData().getLastPrice() * scale));
		return sb.toString();
	}

	private static boolean hasLastPrice(Instrument2 instrument) {
		return !Instrument2.hasNoMarketData(instrument) && MarketRecord.isValid(instrument.getMarketData().getLastPrice());
	}

	/** The column's id; the code names none for it, so it takes one the ticker columns leave free. */
	public static final int ID = 5;

	public LastPriceColumn() {
		this(ID, 1103, ColumnGroups.PRICES);
	}

	@Override
	public void init(jclient.ClientContext context, Layout layout, int id) {
		super.init(context, layout, getId());
		if (getId() == ID) {
			setTitle(Language.get("Last"));
		}
	}

	@Override
	public void prepareComponent(Row row, boolean mouse, java.awt.Component component) {
		Instrument2 instrument = row.getInstrument();
		if (hasLastPrice(instrument) && instrument.getTickDirections() != null) {
			markChange(component, columnId, instrument.getMarketData().getLastPrice(), instrument.getTickDirections().getLast(), true);
		}
	}

	private transient qmor.tickdot.TickDot tickDot;

	/** The dot beside the price that shows its last move, when the settings use tick dots. */
	@Override
	public jtable.basic.CellIndicator getTickDot() {
		if (tickDot == null) {
			tickDot = new qmor.tickdot.TickDot(qmor.tickdot.TickDotLocation.LEFT);
		}
		return tickDot;
	}

	@Override
	public javax.swing.table.TableCellRenderer getCellRenderer(jtable.basic.TableView view) {
		return PriceTextRenderer.getInstance();
	}

	@Override
	protected int getTickDirection(Row row) {
		Instrument2 instrument = row.getInstrument();
		return instrument == null || instrument.getTickDirections() == null ? 0 : instrument.getTickDirections().getLast();
	}
}
