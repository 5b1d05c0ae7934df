package jcolumn;

import java.util.List;

import javax.swing.SwingConstants;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.MarketData;
import jclient.MarketRecord;
import jclient.Row;
import jclient.TickDirections;
import jclient.record.SnapshotMarketData;

import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

/**
 * A price of the row's instrument (the bid, ask or last), which the rows sort by, coloured by the
 * direction of its last tick, with the tick dot on its side.
 */
public abstract class TickPriceColumn extends SnapshotSortableTickerColumn {
	private final List sortKeys;
	private final int ownId;
	private final String titleKey;
	private final qmor.tickdot.TickDotLocation dotSide;

	protected TickPriceColumn(int id, int sortId, int ownId, String titleKey, SnapshotMarketData field,
			qmor.tickdot.TickDotLocation dotSide, ColumnCategory... categories) {
		super(id, sortId, categories);
		this.ownId = ownId;
		this.titleKey = titleKey;
		this.dotSide = dotSide;
		sortKeys = createFieldList(new SnapshotMarketData[] { field });
		setAlignment(SwingConstants.RIGHT);
	}

	/** the column's price in the market data */
	protected abstract double price(MarketData data);

	/** the direction of the price's last tick */
	protected abstract int direction(TickDirections directions);

	@Override
	public void init(ClientContext context, Layout layout, int id) {
		// Initialises under the column's current id, ignoring the one passed in.
		super.init(context, layout, getId());
		// Only a column whose id is still its own takes this title. A column registered under
		// another id keeps whatever title it has.
		if (getId() == ownId) {
			setTitle(Language.get(titleKey));
		}
	}

	@Override
	public Object getValue(Row row) {
		Instrument2 instrument = row.getInstrument();
		return hasPrice(instrument) ? instrument.getPriceFormat().format(price(instrument.getMarketData())) : null;
	}

	@Override
	protected double getSortValue(Row row) {
		Instrument2 instrument = row.getInstrument();
		// A row without a valid price sorts by Double.MAX_VALUE.
		return hasPrice(instrument) ? price(instrument.getMarketData()) : Double.MAX_VALUE;
	}

	@Override
	public void prepareComponent(Row row, boolean mouse, java.awt.Component component) {
		Instrument2 instrument = row.getInstrument();
		// The tick mark needs both a valid price and tick directions. Otherwise the component is
		// left as the renderer made it.
		if (hasPrice(instrument) && instrument.getTickDirections() != null) {
			markChange(component, columnId, price(instrument.getMarketData()), direction(instrument.getTickDirections()), true);
		}
	}

	public List getSortKeys() {
		return sortKeys;
	}

	private boolean hasPrice(Instrument2 instrument) {
		return !Instrument2.hasNoMarketData(instrument) && MarketRecord.isValid(price(instrument.getMarketData()));
	}

	private transient qmor.tickdot.TickDot tickDot;

	/** The dot beside the price that shows its last move, when the settings use tick dots. */
	@Override
	public jtable.basic.CellIndicator getTickDot() {
		// The dot is made on first use. The field is transient, so a column read back from
		// settings makes a new one.
		if (tickDot == null) {
			tickDot = new qmor.tickdot.TickDot(dotSide);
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
		// Direction 0 is used when there is no instrument or no tick directions.
		return instrument == null || instrument.getTickDirections() == null ? 0 : direction(instrument.getTickDirections());
	}
}
