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
 * The ask price of the row's instrument, coloured by the direction of its last tick.
 */
public class AskPriceColumn extends SnapshotSortableTickerColumn {
	/** The column's id; the code names none for it, so it takes one the ticker columns leave free. */
	public static final int ID = 4;

	private static final List SNAPSHOT_FIELDS = createFieldList(new SnapshotMarketData[] { SnapshotMarketData.ASK });

	public AskPriceColumn() {
		super(ID, 1102, ColumnGroups.PRICES);
		setAlignment(SwingConstants.RIGHT);
	}

	@Override
	public void init(ClientContext context, Layout layout, int id) {
		super.init(context, layout, ID);
		setTitle(Language.get("Ask"));
	}

	@Override
	public Object getValue(Row row) {
		Instrument2 instrument = row.getInstrument();
		return hasAsk(instrument) ? instrument.getPriceFormat().format(instrument.getMarketData().getAsk()) : null;
	}

	@Override
	protected double getSortValue(Row row) {
		Instrument2 instrument = row.getInstrument();
		return hasAsk(instrument) ? instrument.getMarketData().getAsk() : Double.MAX_VALUE;
	}

	@Override
	public void prepareComponent(Row row, boolean mouse, java.awt.Component component) {
		Instrument2 instrument = row.getInstrument();
		if (hasAsk(instrument) && instrument.getTickDirections() != null) {
			markChange(component, columnId, instrument.getMarketData().getAsk(), instrument.getTickDirections().getAsk(), true);
		}
	}

	public List getSortKeys() {
		return SNAPSHOT_FIELDS;
	}

	private static boolean hasAsk(Instrument2 instrument) {
		return !Instrument2.hasNoMarketData(instrument) && MarketRecord.isValid(instrument.getMarketData().getAsk());
	}

	private transient qmor.tickdot.TickDot tickDot;

	/** The dot beside the price that shows its last move, when the settings use tick dots. */
	@Override
	public jtable.basic.CellIndicator getTickDot() {
		if (tickDot == null) {
			tickDot = new qmor.tickdot.TickDot(qmor.tickdot.TickDotLocation.RIGHT);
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
		return instrument == null || instrument.getTickDirections() == null ? 0 : instrument.getTickDirections().getAsk();
	}
}
