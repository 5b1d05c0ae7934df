package jcolumn;

import java.util.List;

import javax.swing.SwingConstants;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.MarketRecord;
import jclient.Row;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

/**
 * The bid price of the row's instrument, coloured by the direction of its last tick.
 */
public class BidPriceColumn extends SnapshotSortableTickerColumn {
	/** The column's id; the code names none for it, so it takes one the ticker columns leave free. */
	public static final int ID = 3;

	private static final List SNAPSHOT_FIELDS = createFieldList(new SnapshotMarketData[] { SnapshotMarketData.BID });

	public BidPriceColumn() {
		super(ID, 1101, ColumnGroups.PRICES);
		setAlignment(SwingConstants.RIGHT);
	}

	@Override
	public void init(ClientContext context, Layout layout, int id) {
		super.init(context, layout, ID);
		setTitle(Language.get("Bid"));
	}

	@Override
	public Object getValue(Row row) {
		Instrument2 instrument = row.getInstrument();
		return hasBid(instrument) ? instrument.getPriceFormat().format(instrument.getMarketData().getBid()) : null;
	}

	@Override
	protected double getSortValue(Row row) {
		Instrument2 instrument = row.getInstrument();
		return hasBid(instrument) ? instrument.getMarketData().getBid() : Double.MAX_VALUE;
	}

	@Override
	public void prepareComponent(Row row, boolean mouse, java.awt.Component component) {
		Instrument2 instrument = row.getInstrument();
		if (hasBid(instrument) && instrument.getTickDirections() != null) {
			markChange(component, columnId, instrument.getMarketData().getBid(), instrument.getTickDirections().getBid(), true);
		}
	}

	public List getSortKeys() {
		return SNAPSHOT_FIELDS;
	}

	private static boolean hasBid(Instrument2 instrument) {
		return !Instrument2.hasNoMarketData(instrument) && MarketRecord.isValid(instrument.getMarketData().getBid());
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
		return instrument == null || instrument.getTickDirections() == null ? 0 : instrument.getTickDirections().getBid();
	}
}
